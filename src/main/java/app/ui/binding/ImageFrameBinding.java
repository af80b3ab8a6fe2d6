/*
 * Plain holder for a root view, an ImageView and a FrameLayout. All three are assigned once in the
 * constructor with no lookup or check.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import viewbinding.LayoutBinding;

public final class ImageFrameBinding implements LayoutBinding {
    public final View root;

    public final ImageView image;
    public final FrameLayout frame;

    public ImageFrameBinding(View root, ImageView image, FrameLayout frame) {
        this.root = root;
        this.image = image;
        this.frame = frame;
    }
}
