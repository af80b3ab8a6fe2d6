package app.ui.binding;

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

}
