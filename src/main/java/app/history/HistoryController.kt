package app.history

import com.dormevan.splice.common.ui.previewplayer.history.HistoryComponent

/**
 * @property onIndexSelected function called with the index of the selected action.
 */
public class HistoryController(public val onIndexSelected: (Int) -> Unit) {
    /**
     * Must be assigned before first read, or Kotlin throws UninitializedPropertyAccessException.
     */
    internal lateinit var historyComponent: HistoryComponent
    internal var state: HistoryManagerState? = null
}
