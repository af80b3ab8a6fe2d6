/*
 * Binds a text editing screen whose root is a LinearLayout and exposes its title, close image,
 * input field and save button. bind looks up the four children first and casts the root only after
 * all of them are found, so a missing id is reported before a wrong root type.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

/**
 * Binds R.layout.fragment_edit_text.
 */
public final class FragmentEditTextBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the merge bindings, because this layout has its own root view;
   * getRoot returns that specific type.
   */
  private final LinearLayout rootView;

  public final TextView toolbarTitle;

  public final ImageView xButton;

  public final EditText textField;

  public final MaterialButton saveButton;

  private FragmentEditTextBinding(LinearLayout rootView, TextView toolbarTitle, ImageView xButton, EditText textField, MaterialButton saveButton) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
    this.xButton = xButton;
    this.textField = textField;
    this.saveButton = saveButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static FragmentEditTextBinding bind(View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below rootView only, so none of these ids may sit on the root
      // itself.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.x_button;
      ImageView xButton = ViewBindings.findChildViewById(rootView, id);
      if (xButton == null) {
        break missingId;
      }

      id = R.id.text_field;
      EditText textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      // This cast runs after the lookups, so a root that is not a LinearLayout gives
      // ClassCastException only when every child id was found.
      return new FragmentEditTextBinding((LinearLayout) rootView, toolbarTitle, xButton, textField, saveButton);
    }
    // Reached only through a break; id holds the child id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
