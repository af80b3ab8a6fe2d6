/*
 * Resolves the views of a list item whose root is a ConstraintLayout and exposes the root, the
 * icon and two text views. bind searches rootView for four ids in a fixed order and builds the
 * binding only when every one is present. getRoot returns the same root that bind received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

import viewbinding.ViewBinding;

public final class ContentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView icon;

  public final TextView titleText;

  public final TextView subtitleText;

  public ContentBinding(ConstraintLayout rootView, ImageView icon,
      ConstraintLayout contentLayout, TextView titleText,
      TextView subtitleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view of R.layout.song_item under rootView. Throws NullPointerException naming
   * the first missing id.
   */
  public static ContentBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return. id still holds
    // the id that failed, so the code after the block can name it.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-id error.
      return new ContentBinding((ConstraintLayout) rootView, icon, contentLayout, titleText, subtitleText);
    }
    // For example, if title_text is absent, id holds the title_text id here and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
