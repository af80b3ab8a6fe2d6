/*
 * Tells DiffUtil how lists of ReorderClipManagerState changed: rows with the same clipId count as
 * the same row, and a matched row is redrawn only when the two values differ.
 */
package app.galnolor

import androidx.recyclerview.widget.DiffUtil

object ClipDiffCallback : DiffUtil.ItemCallback<ReorderClipManagerState>() {
    override fun areContentsTheSame(
        oldItem: ReorderClipManagerState,
        newItem: ReorderClipManagerState
    ): Boolean = oldItem == newItem

    override fun areItemsTheSame(
        oldItem: ReorderClipManagerState,
        newItem: ReorderClipManagerState
    ): Boolean = oldItem.clipId == newItem.clipId
}
