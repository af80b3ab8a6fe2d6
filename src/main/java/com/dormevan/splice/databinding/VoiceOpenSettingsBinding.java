/*
 * Holds the back button and body text of the voice open-settings layout so callers reach them as
 * fields. bind finds the two views under a given root, in that order, and builds the holder only
 * once both are found. getRoot returns that root as a LinearLayout.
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
 * Binds R.layout.voice_open_settings.
 */
public final class VoiceOpenSettingsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it; a root of any other view type fails
   * that cast before the holder is built.
   */
  private final LinearLayout rootView;

  public final ImageView backButton;

  public final TextView openSettingsBody;

  private VoiceOpenSettingsBinding(LinearLayout rootView, ImageView backButton, TextView openSettingsBody) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.openSettingsBody = openSettingsBody;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static VoiceOpenSettingsBinding bind(View rootView) {
    int id;
    // Labelled block: a failed lookup breaks out while id still holds the id that was not found,
    // so the code after the block can name it.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.open_settings_body;
      TextView openSettingsBody = ViewBindings.findChildViewById(rootView, id);
      if (openSettingsBody == null) {
        break missingId;
      }
      return new VoiceOpenSettingsBinding((LinearLayout) rootView, backButton, openSettingsBody);
    }
    // Example: if back_button resolves but open_settings_body does not, id is
    // R.id.open_settings_body here, and the message carries its resource name rather than the
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
