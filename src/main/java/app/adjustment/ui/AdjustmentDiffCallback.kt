/*
 * Lets the list adapter diff rows: rows match by adjustment type, and a matched row is unchanged
 * only when its value and selection are also equal.
 */
package app.adjustment.ui

import androidx.recyclerview.widget.DiffUtil

internal object AdjustmentDiffCallback : DiffUtil.ItemCallback<AdjustmentListUIModel>() {

    override fun areItemsTheSame(
        oldItem: AdjustmentListUIModel,
        newItem: AdjustmentListUIModel
    ) = oldItem.type == newItem.type

    override fun areContentsTheSame(
        oldItem: AdjustmentListUIModel,
        newItem: AdjustmentListUIModel
    ) = oldItem == newItem
}
