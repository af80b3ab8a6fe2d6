/*
 * Holds a ConstraintLayout root, an action MaterialButton and an icon for an editor toolbar. The
 * constructor receives eight views, including labels, an image and an AppBarLayout. Only root,
 * actionButton and icon are stored, so callers can reach no other view through this binding.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import viewbinding.LayoutBinding;

public final class EditorToolbarBinding implements LayoutBinding {
    public final ConstraintLayout root;

    public final MaterialButton actionButton;
    public final ImageView icon;
    public EditorToolbarBinding(
            ConstraintLayout root,
            MaterialButton actionButton,
            ImageView icon,
            ImageView image,
            TextView label,
            TextView subtitle,
            AppBarLayout toolbar,
            TextView text) {
        this.root = root;
        this.actionButton = actionButton;
        this.icon = icon;
    }
}
