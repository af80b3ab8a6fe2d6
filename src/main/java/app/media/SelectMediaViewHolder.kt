/*
 * RecyclerView holders for the media picker grid, split into image and video cells that share one
 * layout binding. Each bind sets the click callback, shows the loading spinner, starts a thumbnail
 * load with this holder's ImageLoadListener and sets the selection overlay. The listener later
 * settles the visibility of the spinner, the error marker and the duration. getBinding lets that
 * listener reach the views.
 */
package app.media

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.image.loadThumbnail
import app.media2.MediaItem
import app.ui.binding.SelectMediaItemBinding
import app.ui.hide
import app.ui.show
import app.util4.formatDuration
import com.bumptech.glide.request.RequestListener
import java.util.concurrent.TimeUnit

sealed class SelectMediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(assetItem: MediaItem)

    abstract fun getBinding(): SelectMediaItemBinding

    /**
     * ViewHolder for image assets; the duration label stays hidden.
     */
    class ImageViewHolder(
        private val binding: SelectMediaItemBinding,
        private val onClick: (MediaItem) -> Unit
    ) : SelectMediaViewHolder(binding.root) {
        override fun bind(assetItem: MediaItem) {
            // The cast requires that only MediaItem.Image items are bound here; any other subtype
            // throws ClassCastException.
            val imageAsset = assetItem as MediaItem.Image
            // The listener is replaced on each bind, so a click on a reused holder reports the
            // item it currently shows.
            itemView.setOnClickListener { onClick(assetItem) }
            binding.assetDuration.hide()
            binding.assetLoadingProgressbar.show()
            loadThumbnail(binding.assetThumbnail, assetItem.contentUri, thumbnailCallback)
            // Set on every bind because a reused holder may still show a previous item's
            // selection.
            setSelectionVisible(binding, assetItem.isSelected)
        }

        override fun getBinding(): SelectMediaItemBinding {
            return binding
        }
    }

    /**
     * ViewHolder for video assets, showing their duration.
     */
    class VideoViewHolder(
        private val binding: SelectMediaItemBinding,
        private val onClick: (MediaItem) -> Unit
    ) : SelectMediaViewHolder(binding.root) {

        override fun bind(assetItem: MediaItem) {
            // The cast requires that only MediaItem.Video items are bound here; any other subtype
            // throws ClassCastException.
            val videoAsset = assetItem as MediaItem.Video
            itemView.setOnClickListener { onClick(assetItem) }
            // The duration's visibility is not set here; ImageLoadListener shows it only after the
            // thumbnail loads successfully.
            binding.assetLoadingProgressbar.show()
            loadThumbnail(binding.assetThumbnail, assetItem.contentUri, thumbnailCallback)

            val durationMs = videoAsset.durationInMilliseconds
            // The Int duration is widened to Long and formatted as milliseconds.
            binding.assetDuration.text = formatDuration(durationMs.toLong(), TimeUnit.MILLISECONDS, 2)
            setSelectionVisible(binding, assetItem.isSelected)
        }

        override fun getBinding(): SelectMediaItemBinding {
            return binding
        }
    }

    /**
     * One listener is created per holder during base-class construction and holds only this holder
     * reference, so reading the subclass binding here before it is assigned is not an issue.
     */
    val thumbnailCallback: RequestListener<Drawable> = ImageLoadListener(this)

    /**
     * Takes the binding as a parameter because each subclass keeps its binding private.
     */
    fun setSelectionVisible(binding: SelectMediaItemBinding, isSelected: Boolean) {
        binding.assetSelectionState.isVisible = isSelected
    }

    companion object
}
