/*
 * Wraps an inflated tree rooted at a LinearLayout and holds three required children: a Lottie
 * animation view, a MaterialButton and an ImageView. bind checks them in that order and builds the
 * binding only when all three are found, so every public field is non-null once an instance
 * exists.
 */
package com.dormevan.splice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

/**
 * Binds R.layout.fragment_project_export_success.
 */
public final class FragmentProjectExportSuccessBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LottieAnimationView successLottie;

  public final MaterialButton shareButton;

  public final ImageView closeButton;

  private FragmentProjectExportSuccessBinding(LinearLayout rootView, LottieAnimationView successLottie, MaterialButton shareButton, ImageView closeButton) {
    this.rootView = rootView;
    this.successLottie = successLottie;
    this.shareButton = shareButton;
    this.closeButton = closeButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static FragmentProjectExportSuccessBinding bind(View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. If both share_button and close_button
    // are absent, only share_button is reported, because the block exits before close_button is
    // searched.
    missingId: {
      id = R.id.success_lottie;
      LottieAnimationView successLottie = ViewBindings.findChildViewById(rootView, id);
      if (successLottie == null) {
        break missingId;
      }

      id = R.id.share_button;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // The root is cast only here, after every child was found. A root that is not a LinearLayout
      // therefore fails with ClassCastException only when all three children exist.
      return new FragmentProjectExportSuccessBinding((LinearLayout) rootView, successLottie, shareButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
