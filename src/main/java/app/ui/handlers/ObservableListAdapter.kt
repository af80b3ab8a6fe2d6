/*
 * Extends ListAdapter so that each submitList call sets isSubmitting and passes a
 * PendingListUpdateRunnable, built with null and this adapter, as the commit callback. ListAdapter
 * runs that callback once the list is committed. listeners holds callbacks that take a list.
 */
package app.ui.handlers

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class ObservableListAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diffCallback) {
    @JvmField var isSubmitting = false
    @JvmField val listeners = mutableListOf<(List<T>) -> Unit>()
    override fun submitList(list: List<T>?) {
        isSubmitting = true
        super.submitList(list, PendingListUpdateRunnable(null, this))
    }
}
