/*
 * Wraps the dialog_prepermission_request layout: a ConstraintLayout root holding a close image and
 * a positive material button. Instances come only from bind over an inflated view, which resolves
 * both buttons and then casts the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

/**
 * Binds R.layout.dialog_prepermission_request.
 */
public final class DialogPrepermissionRequestBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The field name differs from its id: this view is found under cancel_button. A missing-view
   * error therefore names that layout id, not closeButton.
   */
  public final ImageView closeButton;

  public final MaterialButton positiveButton;

  private DialogPrepermissionRequestBinding(ConstraintLayout rootView, ImageView closeButton, MaterialButton positiveButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static DialogPrepermissionRequestBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // positiveButton is read from pre_permission_dialog_positive_cta. The lookup result is
      // assigned as MaterialButton, so the view under that id must be one.
      id = R.id.pre_permission_dialog_positive_cta;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }
      // Reached only when both lookups succeeded. The root must be a ConstraintLayout for this
      // cast to pass.
      return new DialogPrepermissionRequestBinding((ConstraintLayout) rootView, closeButton, positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
