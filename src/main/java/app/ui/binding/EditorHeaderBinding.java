/*
 * Holds a ConstraintLayout root, an icon and a MaterialButton for an editor header. The
 * constructor receives nine views, including titles, texts, an image and an AppBarLayout. It
 * stores only root, icon and button, so those are the only views reachable through this binding.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import viewbinding.LayoutBinding;

public final class EditorHeaderBinding implements LayoutBinding {
    public final ConstraintLayout root;

    public final ImageView icon;
    public final MaterialButton button;

    public EditorHeaderBinding(
            ConstraintLayout root,
            ImageView icon,
            TextView title,
            ImageView image,
            TextView subtitle,
            MaterialButton button,
            TextView text,
            AppBarLayout details,
            TextView label) {
        this.root = root;
        this.icon = icon;
        this.button = button;
    }
}
