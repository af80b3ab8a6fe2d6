package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

/**
 * Holder exposing the root, icon, title and subtitle of a content block. The inner content layout
 * is passed in as well.
 */
public final class ContentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView icon;

  public final TextView titleText;

  public final TextView subtitleText;

  public ContentBinding(ConstraintLayout rootView, ImageView icon,
      ConstraintLayout contentLayout, TextView titleText,
      TextView subtitleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

}
