/*
 * Gives typed access to the views of the full-screen preview timeline. bind looks up five ids
 * under rootView in a fixed order and stops at the first one it cannot find. Only when all five
 * are found does it call the private constructor, which just stores them. getRoot hands back the
 * same view that was passed to bind.
 */
package viewbinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

import com.dormevan.splice.common.ui.timeline.ui.TimeHeaderView;
import com.dormevan.splice.fullscreenpreview.ui.FullScreenPreviewClipContainer;

/**
 * Binds the views merged into a parent by R.layout.full_screen_timeline_component.
 */
public final class FullScreenPreviewTimelineBinding implements ViewBinding {
  /**
   * The view given to bind itself, not one found under it, so it is never looked up or checked.
   */
  private final View rootView;

  public final TimeHeaderView timeHeaderView;

  public final HorizontalScrollView timelineScrollView;

  public final FullScreenPreviewClipContainer videoClipContainerView;

  public final View leftPadding;

  public final View rightPadding;

  private FullScreenPreviewTimelineBinding(View rootView, TimeHeaderView timeHeaderView, HorizontalScrollView timelineScrollView, FullScreenPreviewClipContainer videoClipContainerView, View leftPadding, View rightPadding) {
    this.rootView = rootView;
    this.timeHeaderView = timeHeaderView;
    this.timelineScrollView = timelineScrollView;
    this.videoClipContainerView = videoClipContainerView;
    this.leftPadding = leftPadding;
    this.rightPadding = rightPadding;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static FullScreenPreviewTimelineBinding bind(View rootView) {
    // Still holds the id being looked up when the labelled block is left, so the message below
    // names the view that was not found.
    int id;
    missingId: {
      id = R.id.time_header_view;
      TimeHeaderView timeHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (timeHeaderView == null) {
        // Jumps past the return straight to the throw; ids after this one are not tried.
        break missingId;
      }

      id = R.id.timeline_scroll_view;
      HorizontalScrollView timelineScrollView = ViewBindings.findChildViewById(rootView, id);
      if (timelineScrollView == null) {
        break missingId;
      }

      id = R.id.video_clip_container_view;
      FullScreenPreviewClipContainer videoClipContainerView = ViewBindings.findChildViewById(rootView, id);
      if (videoClipContainerView == null) {
        break missingId;
      }

      id = R.id.left_padding;
      View leftPadding = ViewBindings.findChildViewById(rootView, id);
      if (leftPadding == null) {
        break missingId;
      }

      id = R.id.right_padding;
      View rightPadding = ViewBindings.findChildViewById(rootView, id);
      if (rightPadding == null) {
        break missingId;
      }
      // Reached only when every lookup above returned a view.
      return new FullScreenPreviewTimelineBinding(rootView, timeHeaderView, timelineScrollView, videoClipContainerView, leftPadding, rightPadding);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
