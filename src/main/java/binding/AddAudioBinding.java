/*
 * Holds direct references to the views of the add-audio layout. inflate builds the view tree from
 * the layout and passes its root to bind. bind finds each required child by id and constructs the
 * binding only after all of them are found, so every public field is non-null once an instance
 * exists.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

import com.dormevan.splice.music.player.ui.MusicPlayerView;

/**
 * Binds R.layout.add_audio_file.
 */
public final class AddAudioBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout row;

  public final TextView nameText;

  public final TextView subtitleText;

  public final MusicPlayerView player;

  public final MaterialButton button;

  /**
   * Private, so bind is the only way to build one, and the all-found check always runs first.
   */
  private AddAudioBinding(LinearLayout rootView, LinearLayout row, TextView nameText, TextView subtitleText, MusicPlayerView player, MaterialButton button) {
    this.rootView = rootView;
    this.row = row;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.player = player;
    this.button = button;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AddAudioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params for
    // parent without adding it. Adding happens below, and only when asked.
    View root = inflater.inflate(R.layout.add_audio_file, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static AddAudioBinding bind(View rootView) {
    // id always holds the last id tried, so the throw below names the view whose lookup failed.
    // Lookups stop at the first miss.
    int id;
    missingId: {
      id = R.id.row;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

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

      id = R.id.player;
      MusicPlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      return new AddAudioBinding((LinearLayout) rootView, row, nameText, subtitleText, player, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
