/*
 * Matches folders by name only, so two folders with null names count as the same item. Full
 * equality decides whether contents changed.
 */
package app.media

import androidx.recyclerview.widget.DiffUtil
import app.media2.FolderUIModel

object FolderDiffCallback : DiffUtil.ItemCallback<FolderUIModel>() {

    override fun areContentsTheSame(oldItem: FolderUIModel, newItem: FolderUIModel): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: FolderUIModel, newItem: FolderUIModel): Boolean =
        oldItem.name == newItem.name

}
