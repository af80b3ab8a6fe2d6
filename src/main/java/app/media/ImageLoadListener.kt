/*
 * Glide request listener that updates the overlays of one selection cell once its thumbnail load
 * finishes. On failure it hides the duration and the spinner and shows the error marker. On
 * success it hides the spinner and the error marker, and sets the duration's visibility by holder
 * subtype. Both callbacks return false, so Glide still carries out its own handling of the result
 * on the target.
 */
package app.media

import android.graphics.drawable.Drawable
import app.ui.hide
import app.ui.show
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(
    val viewHolder: SelectMediaViewHolder
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>,
        isFirstResource: Boolean
    ): Boolean {
        viewHolder.getBinding().assetDuration.hide()
        viewHolder.getBinding().assetLoadingProgressbar.hide()
        viewHolder.getBinding().assetLoadingError.show()
        return false
    }
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable?>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // VideoViewHolder shows the duration; ImageViewHolder keeps it hidden.
        when (viewHolder) {
            is SelectMediaViewHolder.ImageViewHolder -> viewHolder.getBinding().assetDuration.hide()
            is SelectMediaViewHolder.VideoViewHolder -> viewHolder.getBinding().assetDuration.show()
        }
        // The error marker is hidden again because a holder is reused, and an earlier failed load
        // may have left the marker showing while bind never clears it.
        viewHolder.getBinding().assetLoadingProgressbar.hide()
        viewHolder.getBinding().assetLoadingError.hide()
        return false
    }
}
