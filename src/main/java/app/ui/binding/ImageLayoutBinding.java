/*
 * Plain holder that pairs a ConstraintLayout root with one ImageView. Both are set once in the
 * constructor and exposed as final fields.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.LayoutBinding;

public final class ImageLayoutBinding implements LayoutBinding {
    public final ConstraintLayout root;

    public final ImageView image;
    public ImageLayoutBinding(ConstraintLayout root, ImageView image) {
        this.root = root;
        this.image = image;
    }
}
