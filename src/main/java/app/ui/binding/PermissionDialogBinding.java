/*
 * Holds the close button and positive action button of a pre-permission dialog, built from an
 * inflated view by bind. bind requires five children: the cancel button, a header image, a
 * heading, the positive button and a subtitle. If any is missing, it throws NullPointerException
 * naming the resource of the first one not found. Only root, close and positive buttons are kept
 * as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

import androidx.viewbinding.ViewBindings;
import viewbinding.LayoutBinding;

public final class PermissionDialogBinding implements LayoutBinding {

    public final ConstraintLayout root;

    public final ImageView closeButton;
    public final MaterialButton positiveButton;
    /**
     * cancelButton and positiveCta are exposed as closeButton and positiveButton. header, heading
     * and subtitle must exist for bind to return, but they are not stored.
     */
    public PermissionDialogBinding(
            ConstraintLayout root,
            ImageView cancelButton,
            ImageView header,
            TextView heading,
            MaterialButton positiveCta,
            TextView subtitle) {
        this.root = root;
        this.closeButton = cancelButton;
        this.positiveButton = positiveCta;
    }

    /**
     * Checks in a fixed order: cancel button, header, heading, positive button, subtitle. It
     * returns only after all five are found. For example, a layout with every view except the
     * heading fails with pre_permission_dialog_heading, and the positive button and subtitle are
     * never searched. Each id is saved before its lookup so the matching branch can resolve it.
     */
    public static PermissionDialogBinding bind(View view) {
        int cancelId = R.id.cancel_button;
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, R.id.cancel_button);
        if (closeButton != null) {
            int headerId = R.id.pre_permission_dialog_header;
            ImageView headerImageView =
                    (ImageView) ViewBindings.findChildViewById(view, R.id.pre_permission_dialog_header);
            if (headerImageView != null) {
                int headingId = R.id.pre_permission_dialog_heading;
                TextView headingTextView =
                        (TextView) ViewBindings.findChildViewById(view, R.id.pre_permission_dialog_heading);
                if (headingTextView != null) {
                    int positiveId = R.id.pre_permission_dialog_positive_cta;
                    MaterialButton positiveButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.pre_permission_dialog_positive_cta);
                    if (positiveButton != null) {
                        int subtitleId = R.id.pre_permission_dialog_subtitle;
                        TextView subtitleTextView =
                                (TextView) ViewBindings.findChildViewById(view, R.id.pre_permission_dialog_subtitle);
                        if (subtitleTextView != null) {
                            // The root cast throws ClassCastException if view is not a
                            // ConstraintLayout.
                            return new PermissionDialogBinding((ConstraintLayout) view, closeButton, headerImageView,
                                    headingTextView, positiveButton, subtitleTextView);
                        }
                        throw new NullPointerException(
                                "Missing required view with ID: ".concat(view.getResources().getResourceName(subtitleId)));
                    }
                    throw new NullPointerException(
                            "Missing required view with ID: ".concat(view.getResources().getResourceName(positiveId)));
                }
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(headingId)));
            }
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(headerId)));
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(cancelId)));
    }
}
