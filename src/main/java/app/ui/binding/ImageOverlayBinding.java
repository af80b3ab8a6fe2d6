/*
 * Plain holder for a root view, an ImageView and a generic overlay View. All three are assigned
 * directly in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import viewbinding.LayoutBinding;

public final class ImageOverlayBinding implements LayoutBinding {
    public final View root;

    public final ImageView image;
    public final View overlay;

    public ImageOverlayBinding(View root, ImageView image, View overlay) {
        this.root = root;
        this.image = image;
        this.overlay = overlay;
    }
}
