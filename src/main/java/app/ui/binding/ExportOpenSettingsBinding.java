/*
 * Binds the export_open_settings layout: a LinearLayout root with a heading, a subtitle and a
 * positive button. It has no inflate method. FragmentProjectExportBinding builds one of these from
 * its open_settings_container view, so changing the ids or the root type here also changes what
 * that section of the export layout must contain.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

/**
 * Binds R.layout.export_open_settings.
 */
public final class ExportOpenSettingsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView heading;

  public final TextView subtitle;

  public final MaterialButton positiveButton;

  private ExportOpenSettingsBinding(LinearLayout rootView, TextView heading, TextView subtitle, MaterialButton positiveButton) {
    this.rootView = rootView;
    this.heading = heading;
    this.subtitle = subtitle;
    this.positiveButton = positiveButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static ExportOpenSettingsBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress, so the first of heading, subtitle and positive_button that
    // is absent is the one named in the exception.
    missingId: {
      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.positive_button;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }
      // When this binding is nested, rootView is the container found by the export binding. That
      // container itself must be the LinearLayout, not a wrapper around one.
      return new ExportOpenSettingsBinding((LinearLayout) rootView, heading, subtitle, positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
