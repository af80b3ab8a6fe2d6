package app.music.ui

import androidx.recyclerview.widget.DiffUtil
import app.music.model.CollectionListItem

/**
 * Tells DiffUtil that Empty entries match one another and that collection items match by
 * uiModel.identifier, so a collection that changes but keeps its identifier is updated in place,
 * while full equality decides whether its contents changed.
 */
internal object MusicCollectionDiffCallback : DiffUtil.ItemCallback<CollectionListItem>() {

    override fun areContentsTheSame(oldItem: CollectionListItem, newItem: CollectionListItem): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: CollectionListItem, newItem: CollectionListItem): Boolean =
        when (oldItem) {
            is CollectionListItem.Empty -> newItem is CollectionListItem.Empty
            is CollectionListItem.CollectionItem ->
                newItem is CollectionListItem.CollectionItem && oldItem.uiModel.identifier == newItem.uiModel.identifier
        }
}
