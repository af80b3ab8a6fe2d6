/*
 * Resolves an error panel rooted in a ConstraintLayout: cancel and retry buttons, an icon and an
 * info message, all under loading_error_-prefixed ids. bind checks the four ids in order. A miss
 * in any of them stops the search and throws a NullPointerException naming that id; otherwise all
 * four views reach the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

import androidx.viewbinding.ViewBindings;
import viewbinding.ViewBinding;

public final class LoadingErrorBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final MaterialButton cancelButton;

  public final TextView infoMessage;

  public final MaterialButton retryButton;

  public LoadingErrorBinding(ConstraintLayout rootView,
      MaterialButton cancelButton, ImageView icon,
      TextView infoMessage, MaterialButton retryButton) {
    this.root = rootView;
    this.cancelButton = cancelButton;
    this.infoMessage = infoMessage;
    this.retryButton = retryButton;
  }

  public static LoadingErrorBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Order matters for reporting. For example, with both the icon and the retry button absent,
    // the message names loading_error_icon because it is looked up earlier.
    missingId: {
      id = R.id.loading_error_cancel_button;
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.loading_error_icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loading_error_info_message;
      TextView infoMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      id = R.id.loading_error_retry_button;
      MaterialButton retryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root cast follows them, so a root of
      // another type throws ClassCastException here.
      return new LoadingErrorBinding((ConstraintLayout) rootView, cancelButton, icon, infoMessage,
          retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
