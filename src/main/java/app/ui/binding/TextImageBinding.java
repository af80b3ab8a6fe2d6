/*
 * Holds a root and a TextView label. root is typed Object, so callers must cast it back to
 * ConstraintLayout to use it as a view. The image argument is not stored.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.LayoutBinding;

public final class TextImageBinding implements LayoutBinding {
    public final Object root;

    public final TextView label;

    public TextImageBinding(ConstraintLayout layout, TextView label, ImageView image) {
        root = layout;
        this.label = label;
    }
}
