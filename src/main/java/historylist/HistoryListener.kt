package historylist

/**
 * Told which history entry the user scrolled or tapped to.
 */
interface HistoryListener {
    fun onPositionChanged(position: Int)
}
