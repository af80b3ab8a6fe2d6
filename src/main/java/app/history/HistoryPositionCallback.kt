/*
 * Passes each history position change on to the controller's onIndexSelected callback, unchanged.
 */
package app.history

import historylist.HistoryListener

internal class HistoryPositionCallback(private val manager: HistoryController) :
    HistoryListener {
    override fun onPositionChanged(position: Int) = manager.onIndexSelected.invoke(position)
}
