/*
 * Binds a permission prompt with a back ImageView and a MaterialButton that asks for access, under
 * a LinearLayout root. bind checks back_button and then allow_access_positive_cta, and builds the
 * binding only when both are present.
 */
package com.dormevan.splice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

/**
 * Binds R.layout.voice_allow_permission.
 */
public final class VoiceAllowPermissionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView backButton;

  public final MaterialButton allowAccessPositiveCta;

  private VoiceAllowPermissionBinding(LinearLayout rootView, ImageView backButton, MaterialButton allowAccessPositiveCta) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.allowAccessPositiveCta = allowAccessPositiveCta;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static VoiceAllowPermissionBinding bind(View rootView) {
    int id;
    missingId: {
      // back_button is also an id in the project settings layout. bind searches only below the
      // rootView passed in, so the view found is the one in that tree.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.allow_access_positive_cta;
      MaterialButton allowAccessPositiveCta = ViewBindings.findChildViewById(rootView, id);
      if (allowAccessPositiveCta == null) {
        break missingId;
      }
      // The cast runs after both lookups, so a missing view is reported before a wrong root type.
      return new VoiceAllowPermissionBinding((LinearLayout) rootView, backButton, allowAccessPositiveCta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
