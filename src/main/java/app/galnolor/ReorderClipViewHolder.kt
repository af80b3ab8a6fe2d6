/*
 * Row holder that pairs a clip view with its shared callbacks.
 */
package app.galnolor

import androidx.recyclerview.widget.RecyclerView

class ReorderClipViewHolder(
    reorderClipView: ReorderClipView,
    val callbacks: GalnoLorCallbacks
) : RecyclerView.ViewHolder(reorderClipView)
