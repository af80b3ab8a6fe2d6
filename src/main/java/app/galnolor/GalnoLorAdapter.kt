/*
 * Feeds ReorderClipManagerState rows into a RecyclerView, each drawn by a ReorderClipView. Each
 * holder gets its own GalnoLorCallbacks, which carries the two click lambdas and is handed to the
 * view's click actions. Binding stores the current row on that object and pushes it into the view.
 */
package app.galnolor

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class GalnoLorAdapter(
    val onClipClicked: (String) -> Unit,
    val onDeleteClicked: () -> Unit
) : ListAdapter<ReorderClipManagerState, ReorderClipViewHolder>(ClipDiffCallback) {

    init {
        setHasStableIds(true)
    }

    /**
     * The id comes from clipId's hash, so it stays the same when rows move, in line with the
     * clipId identity used by ClipDiffCallback.
     */
    override fun getItemId(position: Int): Long = getItem(position).clipId.hashCode().toLong()

    override fun onBindViewHolder(
        holder: ReorderClipViewHolder,
        position: Int
    ) {
        with(holder.callbacks) {
            // The row is kept on the callbacks object that the click actions were built with in
            // onCreateViewHolder.
            this.currentClip = getItem(position)
            this.view?.bind(this.currentClip!!)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReorderClipViewHolder {
        val context = parent.context
        val reorderClipView = ReorderClipView(context)
        val callbacks = GalnoLorCallbacks(onClipClicked, onDeleteClicked)

        reorderClipView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        callbacks.view = reorderClipView
        reorderClipView.onClipClicked = ClipClickedAction(callbacks)
        reorderClipView.onDeleteClicked = DeleteClickAction(callbacks)

        return ReorderClipViewHolder(
            reorderClipView,
            callbacks
        )
    }
}
