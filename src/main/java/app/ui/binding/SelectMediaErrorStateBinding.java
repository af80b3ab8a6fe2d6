/*
 * Wraps the media error panel, whose root is a LinearLayout holding a retry button; bind finds the
 * button by id and throws, naming it, when it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

/**
 * Binds R.layout.select_media_error_state.
 */
public final class SelectMediaErrorStateBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The only child exposed; any other part of the panel is reached through getRoot.
   */
  public final MaterialButton cryingFaceRetryButton;

  private SelectMediaErrorStateBinding(LinearLayout rootView, MaterialButton cryingFaceRetryButton) {
    this.rootView = rootView;
    this.cryingFaceRetryButton = cryingFaceRetryButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static SelectMediaErrorStateBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.crying_face_retry_button;
      MaterialButton cryingFaceRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (cryingFaceRetryButton == null) {
        break missingId;
      }
      // The root is cast only after the button is found, so a missing button is reported before a
      // root of the wrong type.
      return new SelectMediaErrorStateBinding((LinearLayout) rootView, cryingFaceRetryButton);
    }
    // getResourceName expands the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
