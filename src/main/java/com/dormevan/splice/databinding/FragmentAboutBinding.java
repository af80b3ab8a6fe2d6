/*
 * Typed access to the back button and to the terms of service and privacy policy text views of the
 * about fragment layout, on a LinearLayout root. Only bind creates instances, from a view the
 * caller has already inflated.
 */
package com.dormevan.splice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

/**
 * Binds R.layout.fragment_about.
 */
public final class FragmentAboutBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot returns it.
   */
  private final LinearLayout rootView;

  public final ImageView backButton;

  public final TextView termsOfService;

  public final TextView privacyPolicy;

  private FragmentAboutBinding(LinearLayout rootView, ImageView backButton, TextView termsOfService, TextView privacyPolicy) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.termsOfService = termsOfService;
    this.privacyPolicy = privacyPolicy;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static FragmentAboutBinding bind(View rootView) {
    int id;
    // Three lookups run in the order back_button, terms_of_service, privacy_policy; a null at any
    // step breaks here and the rest are skipped.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.terms_of_service;
      TextView termsOfService = ViewBindings.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }
      // Reached only when all three views were found; the root cast throws ClassCastException if
      // the top view is not a LinearLayout.
      return new FragmentAboutBinding((LinearLayout) rootView, backButton, termsOfService, privacyPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
