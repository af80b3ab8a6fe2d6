/*
 * Binds the music player layout under a ConstraintLayout root. It has title and artist texts, a
 * waveform view, a plain playhead line, current-position and duration labels, and a custom player
 * view stored as playButton. bind looks up the seven children in order and fails on the first
 * absent one. Only when all are present does it cast the root and call the private constructor, so
 * each field of a returned binding is non-null.
 */
package com.dormevan.splice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

import com.dormevan.splice.common.ui.timeline.ui.WaveformView;
import com.dormevan.splice.music.player.ui.MusicPlayerView;

/**
 * Binds R.layout.fragment_music_player.
 */
public final class FragmentMusicPlayerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView audioTitle;

  public final TextView artistName;

  public final WaveformView waveformView;

  /**
   * A plain View. Any view type placed under playhead_line binds without a cast failure.
   */
  public final View playheadLine;

  public final TextView currentPlaybackLabel;

  public final TextView durationLabel;

  /**
   * The field name suggests a button, but its type is MusicPlayerView. The view found under
   * play_button must be that class, or the assignment in bind fails with a ClassCastException.
   */
  public final MusicPlayerView playButton;

  private FragmentMusicPlayerBinding(ConstraintLayout rootView, TextView audioTitle, TextView artistName, WaveformView waveformView, View playheadLine, TextView currentPlaybackLabel, TextView durationLabel, MusicPlayerView playButton) {
    this.rootView = rootView;
    this.audioTitle = audioTitle;
    this.artistName = artistName;
    this.waveformView = waveformView;
    this.playheadLine = playheadLine;
    this.currentPlaybackLabel = currentPlaybackLabel;
    this.durationLabel = durationLabel;
    this.playButton = playButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static FragmentMusicPlayerBinding bind(View rootView) {
    int id;
    // Lookup order matches the field order. For example, with both waveform_view and
    // duration_label missing, the loop stops at waveform_view, the third step, and reports it.
    missingId: {
      id = R.id.audio_title;
      TextView audioTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioTitle == null) {
        break missingId;
      }

      id = R.id.artist_name;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.waveform_view;
      WaveformView waveformView = ViewBindings.findChildViewById(rootView, id);
      if (waveformView == null) {
        break missingId;
      }

      id = R.id.playhead_line;
      View playheadLine = ViewBindings.findChildViewById(rootView, id);
      if (playheadLine == null) {
        break missingId;
      }

      id = R.id.current_playback_label;
      TextView currentPlaybackLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentPlaybackLabel == null) {
        break missingId;
      }

      id = R.id.duration_label;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.play_button;
      MusicPlayerView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }
      // Reached only after all seven null checks have passed. At this point the root's cast to
      // ConstraintLayout is the only thing that can still throw.
      return new FragmentMusicPlayerBinding((ConstraintLayout) rootView, audioTitle, artistName, waveformView, playheadLine, currentPlaybackLabel, durationLabel, playButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
