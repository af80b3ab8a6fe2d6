/*
 * Binds the full-screen preview layout: a player view, play and reduce image buttons, a custom
 * timeline, and a control group under a ConstraintLayout root. bind resolves the four required
 * views in order and fails on the first absent one. It then fetches the control group without
 * requiring it. As a result, every field except controlGroup is guaranteed non-null after a
 * successful bind.
 */
package com.dormevan.splice.databinding;

import android.view.View;
import app.editor.timeline.PreviewPlayerView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

import com.dormevan.splice.fullscreenpreview.ui.FullScreenPreviewTimeline;

/**
 * Binds R.layout.fragment_full_screen_preview. Views marked nullable may be absent.
 */
public final class FragmentFullScreenPreviewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final PreviewPlayerView previewPlayer;

  public final ImageView playButton;

  public final ImageView reduceButton;

  public final FullScreenPreviewTimeline timeline;

  /**
   * May be null. bind stores whatever the control_group lookup returns and does not check it, so
   * callers must test it before use.
   */
  public final Group controlGroup;

  private FragmentFullScreenPreviewBinding(ConstraintLayout rootView, PreviewPlayerView previewPlayer, ImageView playButton, ImageView reduceButton, FullScreenPreviewTimeline timeline, Group controlGroup) {
    this.rootView = rootView;
    this.previewPlayer = previewPlayer;
    this.playButton = playButton;
    this.reduceButton = reduceButton;
    this.timeline = timeline;
    this.controlGroup = controlGroup;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static FragmentFullScreenPreviewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.preview_player;
      PreviewPlayerView previewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (previewPlayer == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.reduce_button;
      ImageView reduceButton = ViewBindings.findChildViewById(rootView, id);
      if (reduceButton == null) {
        break missingId;
      }

      id = R.id.timeline;
      FullScreenPreviewTimeline timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      // Unlike the four lookups above, this one neither updates id nor breaks on null. A layout
      // variant without control_group still binds successfully, leaving controlGroup null. Because
      // this is the last step inside the block, a missing control group can never reach the
      // exception below.
      Group controlGroup = ViewBindings.findChildViewById(rootView, R.id.control_group);
      // Reached only after the four required views were found. Only the root's cast to
      // ConstraintLayout can still fail here.
      return new FragmentFullScreenPreviewBinding((ConstraintLayout) rootView, previewPlayer, playButton, reduceButton, timeline, controlGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
