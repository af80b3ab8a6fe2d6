package app.editor.ui

/**
 * Receives the zoom events that ZoomControlEventAdapter forwards, with one method per mapped
 * shortcut type.
 */
interface ZoomControlListener {

    fun onZoomIn()

    fun onZoomOut()

    fun onZoomReset()

    fun onZoomLeftMoved()

    fun onZoomRightMoved()

    fun onZoomChanged()
}
