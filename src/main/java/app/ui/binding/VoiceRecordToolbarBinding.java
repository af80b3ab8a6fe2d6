/*
 * Holds the five views of the voice-recording toolbar, which are merged into a parent rather than
 * wrapped in a root of their own. bind finds them by id in a fixed order and fails on the first
 * one that is absent. The constructor is private, so bind is the only way to build one, and
 * getRoot returns the parent passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

/**
 * Binds the views merged into a parent by R.layout.component_voice_record_toolbar.
 */
public final class VoiceRecordToolbarBinding implements ViewBinding {
  /**
   * A plain View, never cast to any layout, because the merged views live directly in the caller's
   * parent.
   */
  private final View rootView;

  public final MaterialButton cancelButton;

  public final ImageView recordButton;

  public final TextView recordInfoText;

  public final TextView recordCountdownText;

  public final TextView recordTimeText;

  /**
   * Only bind calls this, after all five lookups have succeeded, so every field is non-null.
   */
  private VoiceRecordToolbarBinding(View rootView, MaterialButton cancelButton, ImageView recordButton, TextView recordInfoText, TextView recordCountdownText, TextView recordTimeText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.recordButton = recordButton;
    this.recordInfoText = recordInfoText;
    this.recordCountdownText = recordCountdownText;
    this.recordTimeText = recordTimeText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static VoiceRecordToolbarBinding bind(View rootView) {
    // Tracks the id being looked up, so a break leaves it pointing at the missing view for the
    // message below.
    int id;
    // A failed lookup breaks out of this labelled block. The return inside it is reached only when
    // all five views were found.
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.record_button;
      ImageView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.record_info_text;
      TextView recordInfoText = ViewBindings.findChildViewById(rootView, id);
      if (recordInfoText == null) {
        break missingId;
      }

      id = R.id.record_countdown_text;
      TextView recordCountdownText = ViewBindings.findChildViewById(rootView, id);
      if (recordCountdownText == null) {
        break missingId;
      }

      id = R.id.record_time_text;
      TextView recordTimeText = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeText == null) {
        break missingId;
      }
      // rootView is stored as given; no cast happens here, unlike bindings whose root is a
      // concrete layout.
      return new VoiceRecordToolbarBinding(rootView, cancelButton, recordButton, recordInfoText, recordCountdownText, recordTimeText);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing record_time_text is reported only after the four earlier lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
