/*
 * Holds the close button, changelog list and review button of a changelog screen, built from an
 * inflated view by bind. bind requires four children, including a top gradient bar, and throws
 * NullPointerException naming the resource of the first one missing. A returned binding therefore
 * never holds a null close button, list or review button.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

import androidx.viewbinding.ViewBindings;
import viewbinding.LayoutBinding;

public final class ChangelogBinding implements LayoutBinding {

    public final ConstraintLayout root;

    public final ImageView closeButton;
    public final RecyclerView changelogList;
    public final MaterialButton reviewButton;

    /**
     * The cancelButton and changelogRecyclerView arguments are exposed as closeButton and
     * changelogList. topGradientBar must exist for bind to succeed, but it is not kept in a field.
     */
    public ChangelogBinding(
            ConstraintLayout root,
            ImageView cancelButton,
            RecyclerView changelogRecyclerView,
            MaterialButton reviewButton,
            ConstraintLayout topGradientBar) {
        this.root = root;
        this.closeButton = cancelButton;
        this.changelogList = changelogRecyclerView;
        this.reviewButton = reviewButton;
    }

    /**
     * Checks four children in a fixed order: cancel button, changelog list, review button, then
     * top gradient bar. It returns only when all four are found. For example, a layout lacking
     * only the review button fails with the review_button resource name, and the gradient bar is
     * never looked up. Each id is held in a local so its branch can build the message.
     */
    public static ChangelogBinding bind(View view) {
        int cancelId = R.id.cancel_button;
        ImageView cancelButton = (ImageView) ViewBindings.findChildViewById(view, R.id.cancel_button);
        if (cancelButton != null) {
            int changelogId = R.id.changelog_recycler_view;
            RecyclerView changelogRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.changelog_recycler_view);
            if (changelogRecyclerView != null) {
                int reviewId = R.id.review_button;
                MaterialButton reviewButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.review_button);
                if (reviewButton != null) {
                    int gradientId = R.id.top_gradient_bar;
                    ConstraintLayout topGradientBar = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.top_gradient_bar);
                    if (topGradientBar != null) {
                        return new ChangelogBinding((ConstraintLayout) view, cancelButton, changelogRecyclerView, reviewButton,
                                topGradientBar);
                    }
                    throw new NullPointerException(
                            "Missing required view with ID: ".concat(view.getResources().getResourceName(gradientId)));
                }
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(reviewId)));
            }
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(changelogId)));
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(cancelId)));
    }
}
