/*
 * Shows filter items and dividers in a RecyclerView, letting ListAdapter diff new lists with
 * FilterDiffCallback. Each position gets a stable id and a view type, which picks the layout and
 * holder built in onCreateViewHolder; filter rows also receive the selection callback.
 */
package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.editor.model.Effect
import com.splice.video.editor.R
import databinding.FilterDividerItemBinding
import databinding.ListItemFilterBinding

class FilterAdapter(
    private val onFilterSelected: (FilterListItem) -> Unit
) : ListAdapter<FilterListItem, RecyclerView.ViewHolder>(
    FilterDiffCallback
) {
    init {
        // Stable ids let RecyclerView match rows by getItemId across updates, so ids must not
        // repeat within one list.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Ids use separate ranges: a LUT filter uses its lutId ordinal (zero or more), no effect
        // uses -1, and a divider at position 3 gets Long.MIN_VALUE + 3.
        return when (val item = getItem(position)) {
            is FilterListItem.FilterItem -> when (val effect = item.filter) {
                is Effect.LutEffect -> effect.lutId.ordinal.toLong()
                Effect.NoEffect -> -1L
            }
            is FilterListItem.Divider -> Long.MIN_VALUE + position
        }
    }

    /**
     * Types 0 and 1 must match the branches of onCreateViewHolder, which throws for any other
     * value.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is FilterListItem.FilterItem -> 0
        is FilterListItem.Divider -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FilterItemViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        0 -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_filter, parent, false)
            FilterItemViewHolder.FilterViewHolder(ListItemFilterBinding.bind(view), onFilterSelected)
        }

        1 -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.filter_divider_item, parent, false)
            FilterItemViewHolder.DividerViewHolder(FilterDividerItemBinding.bind(view))
        }

        else -> throw IllegalStateException("ViewType $viewType is not supported.")
    }
}
