/*
 * Binds a row of two Material text views under the title_text and subtitle_text ids. bind looks up
 * the title and then the subtitle, and leaves the labelled block on the first miss so the thrown
 * message names that id. The root is cast to LinearLayout only after both lookups succeed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.splice.video.editor.R;

import viewbinding.ViewBinding;

/**
 * Holds two Material text views under the LinearLayout root of R.layout.list_item_font.
 */
public final class TextPairBinding implements ViewBinding {
  public final LinearLayout root;

  public final MaterialTextView titleText;

  public final MaterialTextView subtitleText;

  public TextPairBinding(LinearLayout root, MaterialTextView titleText, MaterialTextView subtitleText) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Looks up each view under rootView, a LinearLayout. Throws NullPointerException naming the
   * first missing id.
   */
  public static TextPairBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      // The Material type is inferred from this assignment, so a plain TextView under this id
      // throws ClassCastException rather than the missing-id error.
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      return new TextPairBinding((LinearLayout) rootView, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
