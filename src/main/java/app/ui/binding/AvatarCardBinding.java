/*
 * Bundles a ConstraintLayout root with a shaped avatar image and two text views. All are handed in
 * through the constructor and stay fixed once set. There is no bind method here, so the caller
 * must find each view before constructing the binding.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import viewbinding.ViewBinding;

public final class AvatarCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ShapeableImageView avatar;

  public final TextView titleText;

  public final TextView subtitleText;

  public AvatarCardBinding(ConstraintLayout rootView,
      ShapeableImageView avatar, TextView titleText,
      TextView subtitleText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

}
