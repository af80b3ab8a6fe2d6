/*
 * Holds the views of a song row, looked up once by id so callers reach them through fields instead
 * of searching the tree again. The constructor is private, so bind is the only way to build one.
 * bind tries five ids in a fixed order and stops at the first view it cannot find. Otherwise it
 * casts the root to LinearLayout and stores it with every child, and getRoot hands that same root
 * back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

import com.dormevan.splice.music.player.ui.MusicPlayerView;

/**
 * Binds R.layout.song_contextual_player_item.
 */
public final class SongContextualPlayerBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root before storing it, so getRoot can return
   * this narrower type instead of View.
   */
  private final LinearLayout rootView;

  public final TextView name;

  public final TextView subtitle;

  public final ImageView micIcon;

  public final MaterialButton addButton;

  public final MusicPlayerView playButton;

  /**
   * Only bind calls this, and by then every child has been found, so none of these fields is null.
   */
  private SongContextualPlayerBinding(LinearLayout rootView, TextView name, TextView subtitle, ImageView micIcon, MaterialButton addButton, MusicPlayerView playButton) {
    this.rootView = rootView;
    this.name = name;
    this.subtitle = subtitle;
    this.micIcon = micIcon;
    this.addButton = addButton;
    this.playButton = playButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static SongContextualPlayerBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing
    // rather than a later one.
    int id;
    // Each failed lookup breaks out of this labelled block and falls through to the throw below.
    // Only a full set of hits reaches the return.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.mic_icon;
      ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = R.id.add_button;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.play_button;
      MusicPlayerView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }
      // The root is cast only after every child lookup, so a missing child is reported before a
      // wrong root type.
      return new SongContextualPlayerBinding((LinearLayout) rootView, name, subtitle, micIcon, addButton, playButton);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
