/*
 * Holds the delete, duplicate and rename entries of a project menu bottom sheet. Unlike the other
 * bindings here, it implements androidx ViewBinding and returns its LinearLayout through getRoot.
 * inflate creates the sheet layout and passes its root to bind. bind looks up the three entries
 * and throws NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.splice.video.editor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProjectMenuBinding implements ViewBinding {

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
     * Satisfies the ViewBinding contract; the return type is narrowed to LinearLayout so callers
     * need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching, then adds the root to parent only when attachToParent is true.
     * parent must be non-null in that case, or addView fails with NullPointerException.
     */
    public static ProjectMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.project_menu_bottom_sheet_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up delete, then duplicate, then rename. For example, a layout containing only delete
     * and rename fails with project_duplicate, and rename is never searched. Each id is held in a
     * local so its branch can resolve the name. The cast throws ClassCastException if view is not
     * a LinearLayout.
     */
    public static ProjectMenuBinding bind(View view) {
        int deleteId = R.id.project_delete;
        TextView deleteButton = (TextView) ViewBindings.findChildViewById(view, R.id.project_delete);
        if (deleteButton != null) {
            int duplicateId = R.id.project_duplicate;
            TextView duplicateButton =
                    (TextView) ViewBindings.findChildViewById(view, R.id.project_duplicate);
            if (duplicateButton != null) {
                int renameId = R.id.project_rename;
                TextView renameButton = (TextView) ViewBindings.findChildViewById(view, R.id.project_rename);
                if (renameButton != null) {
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
