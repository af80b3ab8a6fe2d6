/*
 * Binds three views of a music player control: a FrameLayout play button, a
 * MusicPlaybackProgressCircle and an ImageView icon. Unlike the other bindings here, its root is
 * kept as a plain View. bind therefore accepts whatever view holds these children, and getRoot
 * returns that same view.
 */
package com.dormevan.splice.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

import com.dormevan.splice.music.player.ui.MusicPlaybackProgressCircle;

/**
 * Binds the views merged into a parent by R.layout.music_player_view.
 */
public final class MusicPlayerViewBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because bind never casts it. Callers get back exactly
   * the view they passed to bind.
   */
  private final View rootView;

  public final FrameLayout musicPlayerPlayButton;

  /**
   * A custom view from the music.player.ui package, bound from music_player_progress_circle.
   */
  public final MusicPlaybackProgressCircle musicPlayerProgressCircle;

  public final ImageView musicPlayerPlayButtonIcon;

  private MusicPlayerViewBinding(View rootView, FrameLayout musicPlayerPlayButton, MusicPlaybackProgressCircle musicPlayerProgressCircle, ImageView musicPlayerPlayButtonIcon) {
    this.rootView = rootView;
    this.musicPlayerPlayButton = musicPlayerPlayButton;
    this.musicPlayerProgressCircle = musicPlayerProgressCircle;
    this.musicPlayerPlayButtonIcon = musicPlayerPlayButtonIcon;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static MusicPlayerViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.music_player_play_button;
      FrameLayout musicPlayerPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayerPlayButton == null) {
        break missingId;
      }

      id = R.id.music_player_progress_circle;
      MusicPlaybackProgressCircle musicPlayerProgressCircle = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayerProgressCircle == null) {
        break missingId;
      }

      id = R.id.music_player_play_button_icon;
      ImageView musicPlayerPlayButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayerPlayButtonIcon == null) {
        break missingId;
      }
      // There is no cast here, so the only failures are a missing id or a child of the wrong type.
      // All three fields are non-null in the result.
      return new MusicPlayerViewBinding(rootView, musicPlayerPlayButton, musicPlayerProgressCircle, musicPlayerPlayButtonIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
