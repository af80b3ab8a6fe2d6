package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dormevan.splice.common.ui.timeline.ui.ThumbnailView;

import viewbinding.LayoutBinding;

/**
 * Holds the root, the thumbnail image view and the FrameLayout container around it.
 */
public final class ThumbnailBinding implements LayoutBinding {
    public final View root;

    public final ImageView thumbnailImage;
    public final FrameLayout container;

    public ThumbnailBinding(View root, ImageView thumbnailImage, FrameLayout container, ThumbnailView thumbnailView) {
        this.root = root;
        this.thumbnailImage = thumbnailImage;
        this.container = container;
    }
}
