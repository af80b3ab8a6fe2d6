/*
 * Tells ListAdapter when two palette items are the same entry and when their shown content is
 * unchanged.
 */
package app.palette

import androidx.recyclerview.widget.DiffUtil
import app.palette.PaletteItem.ColorItemUIModel
import app.palette.PaletteItem.DividerItem
import app.palette.PaletteItem.ImageItemUIModel

internal object PaletteItemDiffCallback : DiffUtil.ItemCallback<PaletteItem>() {
    public override fun areContentsTheSame(
        oldItem: PaletteItem,
        newItem: PaletteItem
    ): Boolean {
        // Data class equality compares every field, so a change in isSelected alone makes the item
        // rebind.
        return oldItem == newItem
    }

    // Recent items never match an existing item
    public override fun areItemsTheSame(
        oldItem: PaletteItem,
        newItem: PaletteItem
    ): Boolean {
        // Example: an old non-recent color 5 against a new recent color 5 gives true, while an old
        // recent item gives false against anything.
        return when (oldItem) {
            is ColorItemUIModel ->
                !oldItem.isRecent && newItem is ColorItemUIModel && oldItem.color == newItem.color

            is ImageItemUIModel ->
                !oldItem.isRecent && newItem is ImageItemUIModel && oldItem.resourceId == newItem.resourceId

            DividerItem -> newItem is DividerItem
        }
    }
}
