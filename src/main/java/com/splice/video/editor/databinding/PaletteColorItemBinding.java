/*
 * Gives typed access to a palette swatch item: a color panel and a transparent-slash view inside a
 * FrameLayout root. bind finds the two children in order and builds the holder only if both exist;
 * otherwise it stops at the first one absent.
 */
package com.splice.video.editor.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

/**
 * Binds R.layout.palette_color_item.
 */
public final class PaletteColorItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Both children are plain View fields, so the lookups need no specific widget type; the only
   * cast in bind is of the root.
   */
  public final View colorPanel;

  public final View transparentSlash;

  private PaletteColorItemBinding(FrameLayout rootView, View colorPanel, View transparentSlash) {
    this.rootView = rootView;
    this.colorPanel = colorPanel;
    this.transparentSlash = transparentSlash;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static PaletteColorItemBinding bind(View rootView) {
    int id;
    // The checks run in field order, so when both views are missing, the error names color_panel
    // and never reaches transparent_slash.
    missingId: {
      id = R.id.color_panel;
      View colorPanel = ViewBindings.findChildViewById(rootView, id);
      if (colorPanel == null) {
        break missingId;
      }

      id = R.id.transparent_slash;
      View transparentSlash = ViewBindings.findChildViewById(rootView, id);
      if (transparentSlash == null) {
        break missingId;
      }
      return new PaletteColorItemBinding((FrameLayout) rootView, colorPanel, transparentSlash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
