package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.splice.video.editor.R;

import ads.bridge.AdUtils;
import viewbinding.LayoutBinding;

/**
 * The delete, duplicate and rename views are all TextViews, so their constructor order decides
 * which field each one fills.
 */
public final class ProjectMenuBinding implements LayoutBinding {

    public final LinearLayout root;

    public final TextView deleteButton;
    public final TextView duplicateButton;
    public final TextView renameButton;
    public ProjectMenuBinding(
            LinearLayout root,
            TextView deleteButton,
            TextView duplicateButton,
            TextView renameButton) {
        this.root = root;
        this.deleteButton = deleteButton;
        this.duplicateButton = duplicateButton;
        this.renameButton = renameButton;
    }

    /**
     * Looks up delete, then duplicate, then rename. The first view that is null throws a
     * NullPointerException naming its resource ID, so at most one missing view is reported per
     * call.
     */
    public static ProjectMenuBinding bind(View view) {
        // The ID is held so the error refers to the same ID used in the lookup.
        int deleteId = R.id.project_delete;
        TextView deleteButton = (TextView) AdUtils.findViewByIdRecursive(view, R.id.project_delete);
        if (deleteButton != null) {
            int duplicateId = R.id.project_duplicate;
            TextView duplicateButton =
                    (TextView) AdUtils.findViewByIdRecursive(view, R.id.project_duplicate);
            if (duplicateButton != null) {
                int renameId = R.id.project_rename;
                TextView renameButton = (TextView) AdUtils.findViewByIdRecursive(view, R.id.project_rename);
                if (renameButton != null) {
                    // The root is cast to LinearLayout only after all three views are present.
                    return new ProjectMenuBinding((LinearLayout) view, deleteButton, duplicateButton,
                            renameButton);
                } else {
                    throw new NullPointerException(
                            "Missing required view with ID: ".concat(view.getResources().getResourceName(renameId)));
                }
            } else {
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(duplicateId)));
            }
        } else {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(deleteId)));
        }
    }
}
