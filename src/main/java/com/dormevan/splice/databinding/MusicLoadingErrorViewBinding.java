/*
 * Binds an error panel with a message TextView and retry and cancel MaterialButtons under a
 * LinearLayout root. bind checks error_message, retry_button and cancel_button in that order and
 * returns a binding only when all three exist.
 */
package com.dormevan.splice.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

/**
 * Binds R.layout.music_loading_error_view.
 */
public final class MusicLoadingErrorViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView errorMessage;

  public final MaterialButton retryButton;

  public final MaterialButton cancelButton;

  private MusicLoadingErrorViewBinding(LinearLayout rootView, TextView errorMessage, MaterialButton retryButton, MaterialButton cancelButton) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.retryButton = retryButton;
    this.cancelButton = cancelButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static MusicLoadingErrorViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // retry_button and cancel_button are both MaterialButton. If their ids were swapped in the
      // layout, bind would still succeed and each field would point at the other button.
      id = R.id.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      return new MusicLoadingErrorViewBinding((LinearLayout) rootView, errorMessage, retryButton, cancelButton);
    }
    // Example: with error_message present and retry_button missing, id still holds
    // R.id.retry_button here and the message names that entry. cancel_button is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
