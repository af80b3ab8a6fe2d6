/*
 * Keeps a root view and two AppCompat image views, left and right, exactly as they are passed to
 * the constructor, with no searching or inflating.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import viewbinding.ViewBinding;

public final class IconPairBinding implements ViewBinding {
  public final View rootView;

  public final AppCompatImageView leftIcon;

  public final AppCompatImageView rightIcon;

  public IconPairBinding(View rootView, AppCompatImageView leftIcon,
      AppCompatImageView rightIcon) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

}
