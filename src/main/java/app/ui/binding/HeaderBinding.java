/*
 * Holds an icon and two text views from a header that sits under an app bar in a ConstraintLayout.
 * The caller supplies every view, and nothing is looked up here.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import viewbinding.ViewBinding;

public final class HeaderBinding implements ViewBinding {
  public final ImageView icon;

  public final TextView titleText;

  public final TextView subtitleText;

  public HeaderBinding(ConstraintLayout rootView, AppBarLayout appBar,
      ImageView icon, TextView titleText, TextView subtitleText) {
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

}
