/*
 * Holds the views of a progress row in a ConstraintLayout: an inner LinearLayout container, title
 * and subtitle texts, and a Material linear progress bar. The caller passes all of them in, and
 * they stay fixed once set.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import viewbinding.ViewBinding;

public final class ProgressItemBinding implements ViewBinding {
  public final LinearLayout container;

  public final TextView titleText;

  public final TextView subtitleText;

  public final LinearProgressIndicator progressBar;

  public ProgressItemBinding(ConstraintLayout rootView, ImageView icon,
      LinearLayout container, TextView titleText,
      TextView subtitleText, LinearProgressIndicator progressBar) {
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
  }

}
