/*
 * Binds the reorder-clips bottom sheet, whose root is a ConstraintLayout holding a RecyclerView
 * and two FloatingActionButtons for moving a clip before or after. bind finds the three children
 * in order, then casts the passed view to ConstraintLayout and stores it as the root. getRoot
 * returns the root with that narrower type.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

import com.dormevan.splice.common.ui.FloatingActionButton;

/**
 * Binds R.layout.reorder_clips_bottom_sheet_dialog_fragment.
 */
public final class ReorderClipsBottomSheetDialogFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * This field is bound to R.id.reorder_clips_recycler_view; its name and the id differ, so trace
   * it through the id when the layout changes.
   */
  public final RecyclerView galnoLorRecyclerView;

  public final FloatingActionButton reorderClipMoveBeforeButton;

  public final FloatingActionButton reorderClipMoveAfterButton;

  private ReorderClipsBottomSheetDialogFragmentBinding(ConstraintLayout rootView, RecyclerView galnoLorRecyclerView, FloatingActionButton reorderClipMoveBeforeButton, FloatingActionButton reorderClipMoveAfterButton) {
    this.rootView = rootView;
    this.galnoLorRecyclerView = galnoLorRecyclerView;
    this.reorderClipMoveBeforeButton = reorderClipMoveBeforeButton;
    this.reorderClipMoveAfterButton = reorderClipMoveAfterButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static ReorderClipsBottomSheetDialogFragmentBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out here with id on that view, so the message names the earliest
    // missing one of the three.
    missingId: {
      id = R.id.reorder_clips_recycler_view;
      RecyclerView galnoLorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (galnoLorRecyclerView == null) {
        break missingId;
      }

      id = R.id.reorder_clip_move_before_button;
      FloatingActionButton reorderClipMoveBeforeButton = ViewBindings.findChildViewById(rootView, id);
      if (reorderClipMoveBeforeButton == null) {
        break missingId;
      }

      id = R.id.reorder_clip_move_after_button;
      FloatingActionButton reorderClipMoveAfterButton = ViewBindings.findChildViewById(rootView, id);
      if (reorderClipMoveAfterButton == null) {
        break missingId;
      }
      // The root cast runs only after all three lookups succeed, so a missing child is reported
      // before a root of the wrong type can raise ClassCastException.
      return new ReorderClipsBottomSheetDialogFragmentBinding((ConstraintLayout) rootView, galnoLorRecyclerView, reorderClipMoveBeforeButton, reorderClipMoveAfterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
