package app.editor.ui

/**
 * Receives the trim events that TrimControlEventAdapter forwards from shortcut selections.
 */
interface TrimControlListener {

    fun onTrimStart()

    fun onTrimEnd()

    fun onTrimReset()

    fun onTrimLeftMoved()

    fun onTrimRightMoved()
}
