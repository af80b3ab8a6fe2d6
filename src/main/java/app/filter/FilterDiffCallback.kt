/*
 * Compares filter list entries for DiffUtil when the adapter gets a new list.
 */
package app.filter

import androidx.recyclerview.widget.DiffUtil

object FilterDiffCallback : DiffUtil.ItemCallback<FilterListItem>() {
    override fun areContentsTheSame(oldItem: FilterListItem, newItem: FilterListItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: FilterListItem, newItem: FilterListItem): Boolean {
        // Any two dividers count as the same item, and filter items match by equal filter;
        // contents then compare by full equality.
        return when {
            oldItem is FilterListItem.Divider && newItem is FilterListItem.Divider -> true
            oldItem is FilterListItem.FilterItem && newItem is FilterListItem.FilterItem -> oldItem.filter == newItem.filter
            else -> false
        }
    }
}
