/*
 * Holds the four entries of a transform menu: flip horizontal, flip vertical, rotate backward and
 * rotate forward, each a LinearLayout under a LinearLayout root. bind looks up all four among the
 * root's children and throws NullPointerException naming the resource of the first one missing.
 * Because of that check, a returned binding never has a null entry.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.splice.video.editor.R;

import androidx.viewbinding.ViewBindings;
import viewbinding.LayoutBinding;

public final class TransformMenuBinding implements LayoutBinding {
    public final LinearLayout root;

    public final LinearLayout flipHorizontal;
    public final LinearLayout flipVertical;
    public final LinearLayout rotateBackward;
    public final LinearLayout rotateForward;
    /**
     * Every argument maps one to one onto a field, and no checks are made here. Null checks happen
     * only in bind, so code calling the constructor directly must pass valid views.
     */
    public TransformMenuBinding(
            LinearLayout root,
            LinearLayout flipHorizontal,
            LinearLayout flipVertical,
            LinearLayout rotateBackward,
            LinearLayout rotateForward) {
        this.root = root;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        this.rotateBackward = rotateBackward;
        this.rotateForward = rotateForward;
    }

    /**
     * Lookups run in order: flip horizontal, flip vertical, rotate backward, rotate forward. For
     * example, a layout with both flips present but no rotate items fails with
     * transform_rotate_backward_item, because rotate forward is never searched. Each id is saved
     * in a local before its lookup so the matching else branch can resolve its resource name for
     * the message.
     */
    public static TransformMenuBinding bind(View view) {
        int flipHorizontalId = R.id.transform_flip_horizontal_item;
        LinearLayout flipHorizontal = (LinearLayout) ViewBindings.findChildViewById(view, R.id.transform_flip_horizontal_item);
        if (flipHorizontal != null) {
            int flipVerticalId = R.id.transform_flip_vertical_item;
            LinearLayout flipVertical = (LinearLayout) ViewBindings.findChildViewById(view, R.id.transform_flip_vertical_item);
            if (flipVertical != null) {
                int rotateBackwardId = R.id.transform_rotate_backward_item;
                LinearLayout rotateBackward =
                        (LinearLayout) ViewBindings.findChildViewById(view, R.id.transform_rotate_backward_item);
                if (rotateBackward != null) {
                    int rotateForwardId = R.id.transform_rotate_forward_item;
                    LinearLayout rotateForward =
                            (LinearLayout) ViewBindings.findChildViewById(view, R.id.transform_rotate_forward_item);
                    if (rotateForward != null) {
                        // The cast throws ClassCastException when view is not a LinearLayout, even
                        // after all four children were found.
                        return new TransformMenuBinding((LinearLayout) view, flipHorizontal, flipVertical, rotateBackward,
                                rotateForward);
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(rotateForwardId)));
                    }
                } else {
                    throw new NullPointerException(
                            "Missing required view with ID: ".concat(view.getResources().getResourceName(rotateBackwardId)));
                }
            } else {
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(flipVerticalId)));
            }
        } else {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(flipHorizontalId)));
        }
    }
}
