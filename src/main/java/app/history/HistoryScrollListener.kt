/*
 * Refreshes the history component's visibility each time its RecyclerView scrolls.
 */
package app.history

import androidx.recyclerview.widget.RecyclerView
import com.dormevan.splice.common.ui.previewplayer.history.HistoryComponent
import oracle.scroll.ScrollSettleListener

internal class HistoryScrollListener(
    private val historyComponent: HistoryComponent,
) : ScrollSettleListener() {

    /**
     * dx and dy are ignored, so any scroll callback, even one with no movement, refreshes
     * visibility.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        historyComponent.triggerHistoryVisibility()
    }
}
