/*
 * Binds a loading panel made of an icon ImageView, a title TextView and a cancel MaterialButton
 * under a LinearLayout root. bind checks loading_icon, loading_title and cancel_button in that
 * order and builds the binding only after all three were found.
 */
package com.dormevan.splice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

/**
 * Binds R.layout.music_loading_view.
 */
public final class MusicLoadingViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView loadingIcon;

  public final TextView loadingTitle;

  public final MaterialButton cancelButton;

  private MusicLoadingViewBinding(LinearLayout rootView, ImageView loadingIcon, TextView loadingTitle, MaterialButton cancelButton) {
    this.rootView = rootView;
    this.loadingIcon = loadingIcon;
    this.loadingTitle = loadingTitle;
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
  public static MusicLoadingViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.loading_icon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.loading_title;
      TextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      // The id cancel_button is also looked up by MusicLoadingErrorViewBinding. Each bind searches
      // only below the rootView it is given, so which button is found depends on the view passed
      // in.
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      // All fields are non-null after this point. The root cast fails with ClassCastException if
      // the panel's root is not a LinearLayout.
      return new MusicLoadingViewBinding((LinearLayout) rootView, loadingIcon, loadingTitle, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
