/*
 * Binds a bottom sheet offering two TextView actions under a LinearLayout root, bound from the ids
 * extract_from_video and import_from_files. inflate creates the view tree from the layout and
 * hands it to bind, which checks both ids before building the binding.
 */
package com.dormevan.splice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

/**
 * Binds R.layout.music_import_bottom_sheet_dialog_fragment.
 */
public final class MusicImportBottomSheetDialogFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView extractButton;

  public final TextView importButton;

  private MusicImportBottomSheetDialogFragmentBinding(LinearLayout rootView, TextView extractButton, TextView importButton) {
    this.rootView = rootView;
    this.extractButton = extractButton;
    this.importButton = importButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it.
   */
  public static MusicImportBottomSheetDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent to build the root's layout params. The
    // root is added by hand afterwards, so bind always receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.music_import_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static MusicImportBottomSheetDialogFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.extract_from_video;
      TextView extractButton = ViewBindings.findChildViewById(rootView, id);
      if (extractButton == null) {
        break missingId;
      }

      id = R.id.import_from_files;
      TextView importButton = ViewBindings.findChildViewById(rootView, id);
      if (importButton == null) {
        break missingId;
      }
      return new MusicImportBottomSheetDialogFragmentBinding((LinearLayout) rootView, extractButton, importButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
