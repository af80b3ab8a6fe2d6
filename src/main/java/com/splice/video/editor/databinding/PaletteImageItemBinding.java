package com.splice.video.editor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

/**
 * Binds R.layout.palette_image_item.
 */
public final class PaletteImageItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView imagePanel;

  private PaletteImageItemBinding(FrameLayout rootView, ImageView imagePanel) {
    this.rootView = rootView;
    this.imagePanel = imagePanel;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static PaletteImageItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image_panel;
      ImageView imagePanel = ViewBindings.findChildViewById(rootView, id);
      if (imagePanel == null) {
        break missingId;
      }
      return new PaletteImageItemBinding((FrameLayout) rootView, imagePanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
