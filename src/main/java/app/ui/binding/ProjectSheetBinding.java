/*
 * Holds the views of a project sheet: a ConstraintLayout root, a floating action button, a list, a
 * bottom bar, a Group and two MaterialButtons. Everything is assigned once in the constructor
 * without lookup.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevan.splice.common.ui.FloatingActionButton;
import com.google.android.material.button.MaterialButton;

import viewbinding.LayoutBinding;

public final class ProjectSheetBinding implements LayoutBinding {
    public final ConstraintLayout root;

    public final FloatingActionButton floatingButton;
    public final RecyclerView list;
    public final ConstraintLayout bottomBar;
    public final Group group;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;

    /**
     * The title, icon and subtitle arguments are accepted but not kept, so callers cannot reach
     * them through this binding. The remaining seven arguments map one to one onto fields.
     */
    public ProjectSheetBinding(
            ConstraintLayout root,
            FloatingActionButton floatingButton,
            TextView title,
            RecyclerView list, ConstraintLayout bottomBar,
            Group group,
            MaterialButton primaryButton,
            MaterialButton secondaryButton,
            ImageView icon,
            TextView subtitle){
        this.root = root;
        this.floatingButton = floatingButton;
        this.list = list;
        this.bottomBar = bottomBar;
        this.group = group;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
