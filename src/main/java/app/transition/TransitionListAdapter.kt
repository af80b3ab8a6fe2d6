/*
 * Feeds the transition list into a RecyclerView through ListAdapter, which diffs each submitted
 * list with TransitionDiffCallback. Each item maps to a view type, 0 for transitions and 1 for
 * dividers, and onCreateViewHolder builds the matching holder from that number, so the two
 * mappings must stay in step. Every holder gets the click callback passed to this constructor.
 */
package app.transition

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import app.ui.binding.IconLabelBinding
import app.ui.binding.LinearRootBinding

class TransitionListAdapter(
    private val onItemClicked: (TransitionListItem) -> Unit,
) : ListAdapter<TransitionListItem, BaseTransitionViewHolder>(TransitionDiffCallback) {

    init {
        // RecyclerView allows stable ids to be turned on only before an observer is attached, so
        // this is done here in init; the ids themselves come from getItemId, keyed on the
        // transition's name.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long = when (val item = getItem(position)) {
        is TransitionListItem.TransitionItem -> item.transition.name.hashCode().toLong()
        // Dividers all share one fixed stable id.
        is TransitionListItem.DividerItem -> Long.MIN_VALUE
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is TransitionListItem.TransitionItem -> 0
        is TransitionListItem.DividerItem -> 1
    }

    override fun onBindViewHolder(holder: BaseTransitionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTransitionViewHolder = when (viewType) {
        0 -> BaseTransitionViewHolder.TransitionViewHolder(
            IconLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onItemClicked,
        )
        1 -> BaseTransitionViewHolder.DividerViewHolder(
            LinearRootBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )
        else -> throw IllegalStateException("ViewType $viewType is not supported.")
    }

    companion object
}
