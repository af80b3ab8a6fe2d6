package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import viewbinding.ViewBinding;

/**
 * Holds one AppCompat image icon over a generic View root, stored as passed.
 */
public final class ImageOverlayBinding2 implements ViewBinding {
  public final View rootView;

  public final AppCompatImageView icon;

  public ImageOverlayBinding2(View rootView, AppCompatImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }
}
