/*
 * Counts two items as the same item only when all four data-class fields are equal. Any changed
 * field is therefore treated as a removal plus an insertion.
 */
package slider

import androidx.recyclerview.widget.DiffUtil

internal object SliderItemDiffCallback : DiffUtil.ItemCallback<SliderItemUiModel>() {
    override fun areItemsTheSame(oldItem: SliderItemUiModel, newItem: SliderItemUiModel): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: SliderItemUiModel, newItem: SliderItemUiModel): Boolean {
        return oldItem == newItem
    }
}
