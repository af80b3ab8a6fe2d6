/*
 * Resolves a ConstraintLayout screen holding a RecyclerView, a title label and two floating action
 * buttons, each with its own text label. The ids of those buttons and labels refer to moving a
 * clip after or before. bind looks up six ids in order and builds the binding only if all of them
 * exist. Otherwise it throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.splice.video.editor.R;

import androidx.viewbinding.ViewBindings;
import viewbinding.ViewBinding;

public final class GalnoLorBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final FloatingActionButton reorderClipMoveAfterButton;

  public final TextView reorderClipMoveAfterLabel;

  public final FloatingActionButton reorderClipMoveBeforeButton;

  public final TextView reorderClipMoveBeforeLabel;

  /**
   * Filled from the reorder_clips_recycler_view id, so an error about this view names that id and
   * not the field's name.
   */
  public final RecyclerView galnoLorRecyclerView;

  public GalnoLorBinding(ConstraintLayout rootView,
      FloatingActionButton reorderClipMoveAfterButton,
      TextView reorderClipMoveAfterLabel,
      FloatingActionButton reorderClipMoveBeforeButton,
      TextView reorderClipMoveBeforeLabel,
      RecyclerView galnoLorRecyclerView, TextView galnoLorTitleLabel) {
    this.root = rootView;
    this.reorderClipMoveAfterButton = reorderClipMoveAfterButton;
    this.reorderClipMoveAfterLabel = reorderClipMoveAfterLabel;
    this.reorderClipMoveBeforeButton = reorderClipMoveBeforeButton;
    this.reorderClipMoveBeforeLabel = reorderClipMoveBeforeLabel;
    this.galnoLorRecyclerView = galnoLorRecyclerView;
  }

  public static GalnoLorBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id left on that lookup, which the code
    // after the block turns into a resource name.
    missingId: {
      id = R.ResourceIds.reorder_clip_move_after_button;
      FloatingActionButton reorderClipMoveAfterButton =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (reorderClipMoveAfterButton == null) {
        break missingId;
      }

      id = R.ResourceIds.reorder_clip_move_after_label;
      TextView reorderClipMoveAfterLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reorderClipMoveAfterLabel == null) {
        break missingId;
      }

      id = R.ResourceIds.reorder_clip_move_before_button;
      FloatingActionButton reorderClipMoveBeforeButton =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (reorderClipMoveBeforeButton == null) {
        break missingId;
      }

      id = R.ResourceIds.reorder_clip_move_before_label;
      TextView reorderClipMoveBeforeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reorderClipMoveBeforeLabel == null) {
        break missingId;
      }

      id = R.ResourceIds.reorder_clips_recycler_view;
      RecyclerView galnoLorRecyclerView =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (galnoLorRecyclerView == null) {
        break missingId;
      }

      // The title label must also exist. If every other view is present but this one is not, the
      // message names reorder_clips_title_label.
      id = R.ResourceIds.reorder_clips_title_label;
      TextView galnoLorTitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (galnoLorTitleLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six children were found.
      return new GalnoLorBinding((ConstraintLayout) rootView, reorderClipMoveAfterButton,
          reorderClipMoveAfterLabel, reorderClipMoveBeforeButton, reorderClipMoveBeforeLabel,
          galnoLorRecyclerView, galnoLorTitleLabel);
    }
    // Resources.getResourceName yields a full name such as
    // <package>:id/reorder_clip_move_before_label, which is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
