/*
 * Exposes the four median guide views of the selection container once its layout has been merged
 * into a view. bind looks up the left, right, top and bottom medians in that order and builds the
 * instance only when all four are found, so every field is non-null. There is no inflate method
 * here, so the caller must merge the layout first.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

/**
 * Binds the views merged into a parent by R.layout.component_preview_selection_container.
 */
public final class PreviewSelectionContainerBinding implements ViewBinding {
  private final View rootView;

  /**
   * All four medians are typed as plain View, so these lookups check ids only and cannot fail on a
   * view's class.
   */
  public final View leftMedian;

  public final View rightMedian;

  public final View topMedian;

  public final View bottomMedian;

  private PreviewSelectionContainerBinding(View rootView, View leftMedian, View rightMedian, View topMedian, View bottomMedian) {
    this.rootView = rootView;
    this.leftMedian = leftMedian;
    this.rightMedian = rightMedian;
    this.topMedian = topMedian;
    this.bottomMedian = bottomMedian;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static PreviewSelectionContainerBinding bind(View rootView) {
    int id;
    // The first lookup that returns null leaves id on that median; for example, with top_median
    // and bottom_median both absent, the message names top_median only.
    missingId: {
      id = R.id.left_median;
      View leftMedian = ViewBindings.findChildViewById(rootView, id);
      if (leftMedian == null) {
        break missingId;
      }

      id = R.id.right_median;
      View rightMedian = ViewBindings.findChildViewById(rootView, id);
      if (rightMedian == null) {
        break missingId;
      }

      id = R.id.top_median;
      View topMedian = ViewBindings.findChildViewById(rootView, id);
      if (topMedian == null) {
        break missingId;
      }

      id = R.id.bottom_median;
      View bottomMedian = ViewBindings.findChildViewById(rootView, id);
      if (bottomMedian == null) {
        break missingId;
      }

      return new PreviewSelectionContainerBinding(rootView, leftMedian, rightMedian, topMedian, bottomMedian);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
