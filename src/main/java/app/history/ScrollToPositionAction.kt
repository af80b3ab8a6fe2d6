/*
 * Handles a chosen history position in order: haptic feedback, then the component's listener, then
 * a visibility refresh.
 */
package app.history

import androidx.recyclerview.widget.RecyclerView
import com.dormevan.splice.common.ui.previewplayer.history.HistoryComponent
import ui.recycler.PopupWindowFactory

internal class ScrollToPositionAction(
    private val recyclerView: RecyclerView,
    private val historyComponent: HistoryComponent,
) : Function1<Int, Unit> {

    override fun invoke(position: Int) {
        PopupWindowFactory.performHapticFeedback(recyclerView)
        // With no listener set, the position is dropped, but the feedback and the visibility
        // refresh still happen.
        historyComponent.listener?.onPositionChanged(position)
        historyComponent.triggerHistoryVisibility()
    }
}
