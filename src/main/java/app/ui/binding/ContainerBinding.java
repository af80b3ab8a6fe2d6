package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import viewbinding.ViewBinding;

/**
 * Wraps only a FrameLayout root, with no child views exposed.
 */
public final class ContainerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public ContainerBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /** Binds a view inflated from a layout whose root is a FrameLayout. */
  public static ContainerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ContainerBinding((FrameLayout) rootView);
  }

}
