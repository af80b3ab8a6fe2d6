package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import viewbinding.ViewBinding;

/**
 * Wraps only a FrameLayout root and exposes no child views.
 */
public final class FrameBinding implements ViewBinding {
  public final FrameLayout rootView;

  public FrameBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /** Binds a view inflated from a layout whose root is a FrameLayout. */
  public static FrameBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FrameBinding((FrameLayout) rootView);
  }

}
