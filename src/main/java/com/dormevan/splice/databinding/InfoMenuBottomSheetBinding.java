/*
 * Holds the two TextView rows of a bottom sheet whose root is a LinearLayout, found by the ids
 * about and contact_support. bind builds the binding only when both are present.
 */
package com.dormevan.splice.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

/**
 * Binds R.layout.info_menu_bottom_sheet.
 */
public final class InfoMenuBottomSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Field names differ from the ids: aboutButton is bound from R.id.about and contactSupportButton
   * from R.id.contact_support. Searching the layout by field name finds nothing.
   */
  public final TextView aboutButton;

  public final TextView contactSupportButton;

  private InfoMenuBottomSheetBinding(LinearLayout rootView, TextView aboutButton, TextView contactSupportButton) {
    this.rootView = rootView;
    this.aboutButton = aboutButton;
    this.contactSupportButton = contactSupportButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static InfoMenuBottomSheetBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.about;
      TextView aboutButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutButton == null) {
        break missingId;
      }

      id = R.id.contact_support;
      TextView contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }
      // Both TextViews have been found by this point. The root cast throws ClassCastException if
      // the sheet's root is not a LinearLayout.
      return new InfoMenuBottomSheetBinding((LinearLayout) rootView, aboutButton, contactSupportButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
