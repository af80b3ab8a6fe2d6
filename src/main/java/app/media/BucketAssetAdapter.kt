/*
 * Lists bucket assets through ListAdapter, diffing with AssetDiffCallback, so callers pass new
 * lists through submitList. Type codes are 1 for images and 2 for videos. Every type shares one
 * layout and one AssetViewHolder. On bind, the holder gets a click listener for its item and a
 * duration text for videos, and Glide loads the content URI into the footer image. The holder's
 * requestListener makes the final choice on whether the duration label is visible.
 */
package app.media

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.media2.MediaItem
import app.ui.binding.TitledViewBinding
import app.ui.hide
import app.util4.formatDuration
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.splice.video.editor.R
import java.util.concurrent.TimeUnit

class BucketAssetAdapter(
    val onClick: (MediaItem) -> Unit
) : ListAdapter<MediaItem, RecyclerView.ViewHolder>(AssetDiffCallback) {

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is MediaItem.Image -> 1
            is MediaItem.Video -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as AssetViewHolder

        val item = getItem(position)
        // The lambda captures this item, so a recycled holder always reports the item it was last
        // bound to.
        holder.itemView.setOnClickListener { onClick.invoke(item) }

        when (item) {
            is MediaItem.Image -> holder.binding.title.hide()
            is MediaItem.Video -> {
                // The label is not shown here; it becomes visible only when Glide reports success,
                // through requestListener.
                holder.binding.title.text =
                    formatDuration(item.durationInMilliseconds.toLong(), TimeUnit.MILLISECONDS, 2)
            }
        }

        val footer = holder.binding.footer as ImageView

        // Because Glide is scoped to the footer view, loading into the same view again on recycle
        // replaces its previous request.
        Glide.with(footer)
            .asDrawable()
            .load(item.contentUri)
            .listener(holder.requestListener)
            .thumbnail(0.33f)
            .transform(CenterCrop(), RoundedCorners(8))
            .into(footer)
    }

    /**
     * The type argument is not used, because images and videos use the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val view = inflater
            .inflate(R.layout.select_media_bucket_asset, parent, false)

        // Resolve the child views, reporting the first one that is missing
        var missingId = R.id.asset_duration
        val duration = ViewBindings.findChildViewById<TextView>(view, R.id.asset_duration)
        if (duration != null) {
            missingId = R.id.asset_thumbnail
            val thumbnail = ViewBindings.findChildViewById<ImageView>(view, R.id.asset_thumbnail)
            if (thumbnail != null) {
                val titledViewBinding = TitledViewBinding(view as ConstraintLayout, duration, thumbnail)

                return AssetViewHolder(titledViewBinding, onClick)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
