/*
 * Shows changelog entries in a RecyclerView and picks one of three layouts for each entry by its
 * state. getItemViewType maps the state to 1, 2 or 3. onCreateViewHolder inflates the matching
 * binding and holder for that number. onBindViewHolder fills the holder and tells it whether it is
 * the final row. Diffing of submitted lists goes through ChangelogDiffCallback.
 */
package app.changelog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.changelog2.ChangelogItemUIModel
import app.changelog4.ChangelogItemState
import app.ui.binding.ChangelogNewItemBinding
import app.ui.binding.ChangelogOldItemBinding
import app.ui.binding.ChangelogUpcomingItemBinding

class ChangelogAdapter : ListAdapter<ChangelogItemUIModel, RecyclerView.ViewHolder>(
    ChangelogDiffCallback
) {

    // View types: 1 = old item, 2 = new item, 3 = upcoming item
    override fun getItemViewType(position: Int): Int = when (getItem(position).state) {
        ChangelogItemState.OLD -> 1
        ChangelogItemState.NEW_ITEM -> 2
        ChangelogItemState.UPCOMING -> 3
        // Any other state is passed on as its own view type, which onCreateViewHolder rejects.
        else -> getItem(position).state
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns ChangelogViewHolder subclasses.
        val itemHolder = holder as ChangelogViewHolder
        val item = getItem(position)
        // Binding only happens at existing positions, so in a non-empty list only the final row
        // gets isLast = true.
        itemHolder.bind(item, position == currentList.lastIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> {
            val binding = ChangelogOldItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ChangelogViewHolder.OldItemViewHolder(binding)
        }
        2 -> {
            val binding = ChangelogNewItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ChangelogViewHolder.NewItemViewHolder(binding)
        }

        3 -> {
            val binding = ChangelogUpcomingItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ChangelogViewHolder.UpcomingItemViewHolder(binding)
        }

        else -> {
            // Reached for any view type other than 1, 2 or 3; error throws IllegalStateException
            // with the formatted message.
            error(UnsupportedViewTypeMessage(viewType).invoke())
        }
    }
}
