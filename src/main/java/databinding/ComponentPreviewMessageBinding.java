/*
 * Wraps the alert icon and three text views of a preview message, found by id beneath a root view
 * the caller supplies. There is no inflate method, so the views must already be in place. bind
 * checks the four ids in turn and throws at the first one absent, naming it, before building the
 * instance.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

/**
 * Binds the views merged into a parent by R.layout.component_preview_message.
 */
public final class ComponentPreviewMessageBinding implements ViewBinding {
  /**
   * Stored as a plain View, so the caller's container type is not constrained.
   */
  private final View rootView;

  public final ImageView alertIcon;

  public final TextView titleText;

  public final TextView contentText;

  public final TextView expandedContentText;

  private ComponentPreviewMessageBinding(View rootView, ImageView alertIcon, TextView titleText, TextView contentText, TextView expandedContentText) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.titleText = titleText;
    this.contentText = contentText;
    this.expandedContentText = expandedContentText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static ComponentPreviewMessageBinding bind(View rootView) {
    int id;
    missingId: {
      // findChildViewById skips rootView itself, so an alert_icon id placed on the root would not
      // be found.
      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Visibility does not affect the lookup, so a hidden expanded text still binds; only its
      // absence from the hierarchy makes bind fail.
      id = R.id.expanded_content_text;
      TextView expandedContentText = ViewBindings.findChildViewById(rootView, id);
      if (expandedContentText == null) {
        break missingId;
      }
      return new ComponentPreviewMessageBinding(rootView, alertIcon, titleText, contentText, expandedContentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
