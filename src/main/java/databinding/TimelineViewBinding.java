/*
 * Gives typed access to the timeline's views after the timeline_view layout has been merged into a
 * parent: the time header, the horizontal scroll view, three clip containers, two tile containers,
 * left and right handles, and the mute-all button with its text. inflate attaches the layout's
 * views to the parent and passes that parent to bind. bind searches for every view in a fixed
 * order and constructs the binding only when none is missing. A returned binding therefore has no
 * null fields, and getRoot gives back the parent rather than a view from the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

import com.dormevan.splice.common.ui.timeline.ui.AudioClipTileContainerView;
import com.dormevan.splice.common.ui.timeline.ui.ClipContainerView;
import com.dormevan.splice.common.ui.timeline.ui.OverlayClipTileContainerView;
import com.dormevan.splice.common.ui.timeline.ui.TimeHeaderView;

/**
 * Binds the views merged into a parent by R.layout.timeline_view.
 */
public final class TimelineViewBinding implements ViewBinding {
  /**
   * This is the parent the layout was merged into; this class does not create it, and the parent
   * can hold other children too.
   */
  private final View rootView;

  public final TimeHeaderView timeHeaderView;

  public final HorizontalScrollView timelineScrollView;

  /**
   * These three fields share the type ClipContainerView, so only their ids tell them apart, and a
   * layout that swaps two of those ids still binds without any error.
   */
  public final ClipContainerView overlayClipContainerView;

  public final ClipContainerView videoClipContainerView;

  public final ClipContainerView audioClipContainerView;

  public final OverlayClipTileContainerView overlayClipTileContainerView;

  public final AudioClipTileContainerView audioClipTileContainerView;

  /**
   * Both handles are plain View, so their lookups check ids only and never fail on type.
   */
  public final View leftHandle;

  public final View rightHandle;

  public final ImageView muteAllClipsButton;

  public final TextView muteAllClipsText;

  private TimelineViewBinding(View rootView, TimeHeaderView timeHeaderView, HorizontalScrollView timelineScrollView, ClipContainerView overlayClipContainerView, ClipContainerView videoClipContainerView, ClipContainerView audioClipContainerView, OverlayClipTileContainerView overlayClipTileContainerView, AudioClipTileContainerView audioClipTileContainerView, View leftHandle, View rightHandle, ImageView muteAllClipsButton, TextView muteAllClipsText) {
    this.rootView = rootView;
    this.timeHeaderView = timeHeaderView;
    this.timelineScrollView = timelineScrollView;
    this.overlayClipContainerView = overlayClipContainerView;
    this.videoClipContainerView = videoClipContainerView;
    this.audioClipContainerView = audioClipContainerView;
    this.overlayClipTileContainerView = overlayClipTileContainerView;
    this.audioClipTileContainerView = audioClipTileContainerView;
    this.leftHandle = leftHandle;
    this.rightHandle = rightHandle;
    this.muteAllClipsButton = muteAllClipsButton;
    this.muteAllClipsText = muteAllClipsText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views are added straight to parent, which must not be null. */
  public static TimelineViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A merge layout has no root of its own, so a parent is required before inflating; this check
    // fails fast and names parent in the exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload attaches the inflated views to parent; the returned
    // view is not kept, and bind finds each child again by id.
    inflater.inflate(R.layout.timeline_view, parent);
    return bind(parent);
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static TimelineViewBinding bind(View rootView) {
    int id;
    // A null lookup breaks out with id holding the id just tried. For example, if
    // video_clip_container_view is absent, id equals R.id.video_clip_container_view and the seven
    // later lookups are skipped.
    missingId: {
      id = R.id.time_header_view;
      // The search covers rootView's descendants, not rootView itself, so a root that carries one
      // of these ids is not matched.
      TimeHeaderView timeHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (timeHeaderView == null) {
        break missingId;
      }

      id = R.id.timeline_scroll_view;
      HorizontalScrollView timelineScrollView = ViewBindings.findChildViewById(rootView, id);
      if (timelineScrollView == null) {
        break missingId;
      }

      id = R.id.overlay_clip_container_view;
      ClipContainerView overlayClipContainerView = ViewBindings.findChildViewById(rootView, id);
      if (overlayClipContainerView == null) {
        break missingId;
      }

      id = R.id.video_clip_container_view;
      ClipContainerView videoClipContainerView = ViewBindings.findChildViewById(rootView, id);
      if (videoClipContainerView == null) {
        break missingId;
      }

      id = R.id.audio_clip_container_view;
      ClipContainerView audioClipContainerView = ViewBindings.findChildViewById(rootView, id);
      if (audioClipContainerView == null) {
        break missingId;
      }

      id = R.id.overlay_clip_tile_container_view;
      OverlayClipTileContainerView overlayClipTileContainerView = ViewBindings.findChildViewById(rootView, id);
      if (overlayClipTileContainerView == null) {
        break missingId;
      }

      id = R.id.audio_clip_tile_container_view;
      AudioClipTileContainerView audioClipTileContainerView = ViewBindings.findChildViewById(rootView, id);
      if (audioClipTileContainerView == null) {
        break missingId;
      }

      id = R.id.left_handle;
      View leftHandle = ViewBindings.findChildViewById(rootView, id);
      if (leftHandle == null) {
        break missingId;
      }

      id = R.id.right_handle;
      View rightHandle = ViewBindings.findChildViewById(rootView, id);
      if (rightHandle == null) {
        break missingId;
      }

      id = R.id.mute_all_clips_button;
      ImageView muteAllClipsButton = ViewBindings.findChildViewById(rootView, id);
      if (muteAllClipsButton == null) {
        break missingId;
      }

      id = R.id.mute_all_clips_text;
      TextView muteAllClipsText = ViewBindings.findChildViewById(rootView, id);
      if (muteAllClipsText == null) {
        break missingId;
      }
      return new TimelineViewBinding(rootView, timeHeaderView, timelineScrollView, overlayClipContainerView, videoClipContainerView, audioClipContainerView, overlayClipTileContainerView, audioClipTileContainerView, leftHandle, rightHandle, muteAllClipsButton, muteAllClipsText);
    }
    // This converts the int id into its full resource name so the exception shows which layout
    // entry is missing; it is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
