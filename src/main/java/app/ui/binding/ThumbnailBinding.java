/*
 * Holds the views of a reorder clip item: a thumbnail image, a container frame, a ThumbnailView
 * and a delete button, all under a root view. bind finds them in a labeled block and throws
 * NullPointerException naming the first missing id. A returned binding therefore has all four
 * views non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.dormevan.splice.common.ui.timeline.ui.ThumbnailView;
import com.splice.video.editor.R;

import viewbinding.LayoutBinding;

public final class ThumbnailBinding implements LayoutBinding {
    public final View root;

    public final ImageView thumbnailImage;
    public final FrameLayout container;
    public final ThumbnailView thumbnailView;
    public final ImageView deleteButton;

    public ThumbnailBinding(View root, ImageView thumbnailImage, FrameLayout container, ThumbnailView thumbnailView, ImageView deleteButton) {
        this.root = root;
        this.thumbnailImage = thumbnailImage;
        this.container = container;
        this.thumbnailView = thumbnailView;
        this.deleteButton = deleteButton;
    }

    /**
     * Looks up each view of R.layout.reorder_clip_view under root; throws NullPointerException naming
     * the first missing id.
     */
    public static ThumbnailBinding bind(View root) {
        // id always carries the id of the lookup in progress, which is what the shared throw
        // reports after a break.
        int id;
        // The order is thumbnail image, container, thumbnail view, delete button. For example, a
        // root with every view except container breaks at the second step and reports container,
        // so the last two are never searched. A successful pass returns from inside the block.
        missingId: {
            id = R.id.thumbnail_image;
            ImageView thumbnailImage = ViewBindings.findChildViewById(root, id);
            if (thumbnailImage == null) {
                break missingId;
            }
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(root, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.thumbnail_view;
            ThumbnailView thumbnailView = ViewBindings.findChildViewById(root, id);
            if (thumbnailView == null) {
                break missingId;
            }
            id = R.id.delete_button;
            ImageView deleteButton = ViewBindings.findChildViewById(root, id);
            if (deleteButton == null) {
                break missingId;
            }
            return new ThumbnailBinding(root, thumbnailImage, container, thumbnailView, deleteButton);
        }
        // Only a break reaches this line; getResourceName turns the numeric id into a readable
        // name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
