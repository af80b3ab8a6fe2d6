package app.adjustment.ui

import app.editor.action.f_2
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemBinding
import o7.c_2

internal class AdjustmentViewHolder(
    val binding: ListItemBinding,
    val onAdjustmentClicked: (AdjustmentListUIModel) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built once per holder and reused every time the holder is bound.
     */
    val requestManager: c_2 = f_2.t(binding.root)
}
