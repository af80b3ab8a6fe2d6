/*
 * Keeps only the ConstraintLayout root of an empty-state layout, set once by the constructor, and
 * no lookup happens here.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {
  public final ConstraintLayout root;

  public EmptyStateBinding(ConstraintLayout rootView, ImageView icon,
      TextView label) {
    this.root = rootView;
  }

}
