/*
 * Plain holder for a ConstraintLayout root, a generic overlay View and an ImageView. All three are
 * assigned once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.LayoutBinding;

public final class OverlayBinding implements LayoutBinding {
    public final ConstraintLayout root;

    public final View overlay;
    public final ImageView image;

    public OverlayBinding(ConstraintLayout root, View overlay, ImageView image) {
        this.root = root;
        this.overlay = overlay;
        this.image = image;
    }
}
