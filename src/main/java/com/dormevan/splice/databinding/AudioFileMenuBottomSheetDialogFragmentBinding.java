/*
 * Typed access to the rename and delete text views of the audio file menu layout and to its
 * LinearLayout root. inflate builds the layout and hands it to bind, which looks up both views or
 * throws.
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
 * Binds R.layout.audio_file_menu_bottom_sheet_dialog_fragment.
 */
public final class AudioFileMenuBottomSheetDialogFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView renameButton;

  public final TextView deleteButton;

  private AudioFileMenuBottomSheetDialogFragmentBinding(LinearLayout rootView, TextView renameButton, TextView deleteButton) {
    this.rootView = rootView;
    this.renameButton = renameButton;
    this.deleteButton = deleteButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true the parent must be non-null, since addView is called on it; with
   * false, parent may be null and the view is returned detached.
   */
  public static AudioFileMenuBottomSheetDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the root gets layout params from parent when one is
    // given, then adds it by hand only if asked.
    View root = inflater.inflate(R.layout.audio_file_menu_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static AudioFileMenuBottomSheetDialogFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      // Field names differ from ids: renameButton is bound to audio_file_rename and deleteButton
      // to audio_file_delete.
      id = R.id.audio_file_rename;
      TextView renameButton = ViewBindings.findChildViewById(rootView, id);
      if (renameButton == null) {
        break missingId;
      }

      id = R.id.audio_file_delete;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }
      return new AudioFileMenuBottomSheetDialogFragmentBinding((LinearLayout) rootView, renameButton, deleteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
