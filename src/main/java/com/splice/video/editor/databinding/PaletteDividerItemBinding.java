package com.splice.video.editor.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.splice.video.editor.R;

/**
 * Binds R.layout.palette_divider_item.
 */
public final class PaletteDividerItemBinding implements ViewBinding {
  private final View rootView;

  private PaletteDividerItemBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static PaletteDividerItemBinding bind(View rootView) {
    return new PaletteDividerItemBinding(rootView);
  }
}
