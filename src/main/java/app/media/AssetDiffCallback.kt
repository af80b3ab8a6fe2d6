/*
 * Matches media items by content URI and treats them as unchanged only when the whole items are
 * equal.
 */
package app.media

import androidx.recyclerview.widget.DiffUtil
import app.media2.MediaItem

object AssetDiffCallback : DiffUtil.ItemCallback<MediaItem>() {

    override fun areContentsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean =
        oldItem.contentUri == newItem.contentUri

}
