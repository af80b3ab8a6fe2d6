/*
 * Keeps one Button taken from a ConstraintLayout, set by the constructor and never replaced
 * afterward.
 */
package app.ui.binding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

public final class SingleButtonBinding2 implements ViewBinding {
  public final Button button;

  public SingleButtonBinding2(ConstraintLayout rootView, Button button) {
    this.button = button;
  }
}
