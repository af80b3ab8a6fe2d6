/*
 * Pairs a ConstraintLayout root with a title text view, both passed in by the caller and fixed
 * once set.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView titleText;

  public TitleBinding(ConstraintLayout rootView, TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

}
