/*
 * Resolves a ConstraintLayout panel with a header image, a heading, a subtitle and a button whose
 * id is allow_access_positive_cta. bind checks the four ids in order, stops at the first absent
 * one and throws a NullPointerException naming it. getRoot returns the root kept by the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OpenSettingsBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final MaterialButton allowAccessButton;

  public final TextView headingText;

  public final TextView subtitleText;

  public OpenSettingsBinding(ConstraintLayout rootView,
      MaterialButton allowAccessButton, ImageView header,
      TextView headingText, TextView subtitleText) {
    this.root = rootView;
    this.allowAccessButton = allowAccessButton;
    this.headingText = headingText;
    this.subtitleText = subtitleText;
  }

  /**
   * Overrides the AndroidX ViewBinding getRoot, which returns View, with the narrower
   * ConstraintLayout type so callers need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static OpenSettingsBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The field allowAccessButton comes from the allow_access_positive_cta id, so a missing
      // button is reported under that id and not under the field name.
      id = R.id.allow_access_positive_cta;
      MaterialButton allowAccessButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (allowAccessButton == null) {
        break missingId;
      }

      id = R.id.open_settings_header;
      ImageView header = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.open_settings_heading;
      TextView headingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.open_settings_subtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root cast runs after all four lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-id error.
      return new OpenSettingsBinding((ConstraintLayout) rootView, allowAccessButton, header,
          headingText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
