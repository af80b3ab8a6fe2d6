/*
 * Holds a root view and its top and bottom FrameLayouts, built by bind. bind first requires a
 * content ConstraintLayout, then the two frames; the content layout is passed to the constructor
 * but not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

import viewbinding.LayoutBinding;

public final class FramePairBinding implements LayoutBinding {
    public final View root;

    public final FrameLayout topFrame;
    public final FrameLayout bottomFrame;

    public FramePairBinding(View root, ConstraintLayout contentLayout,
            FrameLayout topFrame, FrameLayout bottomFrame) {
        this.root = root;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
    }

    /**
     * Looks up the content layout and both frames under root. Throws NullPointerException naming
     * the first missing id.
     */
    public static FramePairBinding bind(View root) {
        int id;
        // Each failed lookup breaks out with id still set to that lookup's id. Since
        // content_layout is checked first, a root missing both it and top_frame reports
        // content_layout.
        missingId: {
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.top_frame;
            FrameLayout topFrame = ViewBindings.findChildViewById(root, id);
            if (topFrame == null) {
                break missingId;
            }
            id = R.id.bottom_frame;
            FrameLayout bottomFrame = ViewBindings.findChildViewById(root, id);
            if (bottomFrame == null) {
                break missingId;
            }
            return new FramePairBinding(root, contentLayout, topFrame, bottomFrame);
        }
        // Only a break reaches this line; the id of the failed lookup is resolved to its resource
        // name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
