package com.dormevan.splice.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

/**
 * Binds R.layout.fragment_imported_music.
 */
public final class FragmentImportedMusicBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialButton buttonRename;

  private FragmentImportedMusicBinding(LinearLayout rootView, MaterialButton buttonRename) {
    this.rootView = rootView;
    this.buttonRename = buttonRename;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static FragmentImportedMusicBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_rename;
      MaterialButton buttonRename = ViewBindings.findChildViewById(rootView, id);
      if (buttonRename == null) {
        break missingId;
      }
      return new FragmentImportedMusicBinding((LinearLayout) rootView, buttonRename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
