package app.ui.binding;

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

}
