/*
 * Resolves a loading panel rooted in a ConstraintLayout: a cancel button, an icon and an info
 * message, each under a loading_-prefixed id. bind checks the three ids in order. It returns a
 * binding only when all three are present and otherwise throws naming the first absent id.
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

public final class LoadingBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final MaterialButton cancelButton;

  public final ImageView icon;

  public final TextView infoMessage;

  public LoadingBinding(ConstraintLayout rootView, MaterialButton cancelButton,
      ImageView icon, TextView infoMessage) {
    this.root = rootView;
    this.cancelButton = cancelButton;
    this.icon = icon;
    this.infoMessage = infoMessage;
  }

  public static LoadingBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id tracks the lookup in progress. For example, when loading_cancel_button and loading_icon
    // exist but loading_info_message does not, the break leaves id on loading_info_message.
    missingId: {
      id = R.id.loading_cancel_button;
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.loading_icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loading_info_message;
      TextView infoMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout throws ClassCastException
      // only once all children are found.
      return new LoadingBinding((ConstraintLayout) rootView, cancelButton, icon, infoMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
