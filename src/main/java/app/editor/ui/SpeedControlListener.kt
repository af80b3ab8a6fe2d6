package app.editor.ui

/**
 * Receives the speed events that SpeedControlEventAdapter forwards, with one method per mapped
 * shortcut type.
 */
interface SpeedControlListener {
    fun onSpeedIncreased()

    fun onSpeedDecreased()

    fun onSpeedReset()

    fun onSpeedDragStart()

    fun onSpeedDragEnd()
}
