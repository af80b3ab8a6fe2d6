/*
 * Holds a root view and its left and right FrameLayouts, built by bind. bind also requires a
 * content ConstraintLayout to be present, although that layout is not kept in a field. Lookups go
 * through a labeled block that funnels every missing view to a single throw.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

import viewbinding.LayoutBinding;

public final class FrameContentBinding implements LayoutBinding {
    public final View root;

    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;

    public FrameContentBinding(View root, FrameLayout leftFrame, FrameLayout rightFrame,
            ConstraintLayout contentLayout) {
        this.root = root;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
    }

    /**
     * Looks up both frames and the content layout under root. Throws NullPointerException naming
     * the first missing id.
     */
    public static FrameContentBinding bind(View root) {
        // id is reassigned before each lookup, so when a lookup fails it still holds the id of the
        // view that was not found.
        int id;
        // Leaving the block with break skips the return and reaches the shared throw below. The
        // order of the lookups decides which id gets reported: if both frames are missing,
        // left_frame is named.
        missingId: {
            id = R.id.left_frame;
            FrameLayout leftFrame = ViewBindings.findChildViewById(root, id);
            if (leftFrame == null) {
                break missingId;
            }
            id = R.id.right_frame;
            FrameLayout rightFrame = ViewBindings.findChildViewById(root, id);
            if (rightFrame == null) {
                break missingId;
            }
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, id);
            if (contentLayout == null) {
                break missingId;
            }
            return new FrameContentBinding(root, leftFrame, rightFrame, contentLayout);
        }
        // Reached only through a break. getResourceName turns the int id into its full resource
        // name for the exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
