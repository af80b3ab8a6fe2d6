/*
 * Wraps an inflated view tree whose root is a LinearLayout and exposes its single required child,
 * a MaterialButton, as a public field. bind is the only way to create an instance, so a binding
 * exists only after that button was found.
 */
package com.dormevan.splice.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

/**
 * Binds R.layout.fragment_music_categories_new.
 */
public final class FragmentNorvaRiaNewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialButton navigateToImportedMusic;

  private FragmentNorvaRiaNewBinding(LinearLayout rootView, MaterialButton navigateToImportedMusic) {
    this.rootView = rootView;
    this.navigateToImportedMusic = navigateToImportedMusic;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static FragmentNorvaRiaNewBinding bind(View rootView) {
    int id;
    // The id variable is set before each lookup. After a break out of this block it still holds
    // the id of the view that was not found.
    missingId: {
      id = R.id.navigate_to_imported_music;
      MaterialButton navigateToImportedMusic = ViewBindings.findChildViewById(rootView, id);
      if (navigateToImportedMusic == null) {
        break missingId;
      }
      return new FragmentNorvaRiaNewBinding((LinearLayout) rootView, navigateToImportedMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
