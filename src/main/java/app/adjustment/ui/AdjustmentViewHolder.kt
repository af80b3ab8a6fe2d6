/*
 * Row holder that keeps the binding, the click callback, and a Glide request manager tied to the
 * row's view.
 */
package app.adjustment.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

internal class AdjustmentViewHolder(
    val binding: ListItemBinding,
    val onAdjustmentClicked: (AdjustmentListUIModel) -> Unit,
) : RecyclerView.ViewHolder(binding.rootView) {

    val requestManager: RequestManager = Glide.with(binding.rootView)
}
