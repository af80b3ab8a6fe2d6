/*
 * Binding for the audio file list item. inflate creates the layout's view tree, and bind resolves
 * its name, subtitle and duration text views and its button by id. A holder is returned only when
 * all four are present.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

/**
 * Binds R.layout.audio_file_item.
 */
public final class AudioFileBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView nameText;

  public final TextView subtitleText;

  public final TextView durationText;

  public final ImageView button;

  /**
   * Called from bind alone, after every lookup has succeeded, so no field is ever null.
   */
  private AudioFileBinding(LinearLayout rootView, TextView nameText, TextView subtitleText, TextView durationText, ImageView button) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.button = button;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AudioFileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent;
    // attaching happens separately right after.
    View root = inflater.inflate(R.layout.audio_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static AudioFileBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw at its end. Falling through
    // to the return means none was missing.
    missingId: {
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.button;
      ImageView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      // The root's own type is checked only by this cast.
      return new AudioFileBinding((LinearLayout) rootView, nameText, subtitleText, durationText, button);
    }
    // getResourceName gives the id's full package:type/name form, so the message identifies the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
