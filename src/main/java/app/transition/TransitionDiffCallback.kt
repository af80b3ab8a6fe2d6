/*
 * Tells DiffUtil how to match rows: transitions match by type, and the single divider object
 * matches itself. A change in selection counts as changed contents, so the row is rebound rather
 * than removed and inserted.
 */
package app.transition

import androidx.recyclerview.widget.DiffUtil

object TransitionDiffCallback : DiffUtil.ItemCallback<TransitionListItem>() {
    override fun areContentsTheSame(oldItem: TransitionListItem, newItem: TransitionListItem) =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: TransitionListItem, newItem: TransitionListItem) =
        when {
            oldItem is TransitionListItem.DividerItem && newItem is TransitionListItem.DividerItem -> true
            oldItem is TransitionListItem.TransitionItem && newItem is TransitionListItem.TransitionItem -> {
                oldItem.transition == newItem.transition
            }
            else -> false
        }
}
