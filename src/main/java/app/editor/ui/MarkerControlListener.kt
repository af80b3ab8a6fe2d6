/*
 * Receives the marker events that MarkerControlEventAdapter forwards, with one method per shortcut
 * type it maps.
 */
package app.editor.ui

interface MarkerControlListener {

    fun onMarkerAdded()

    fun onMarkerRemoved()

    fun onMarkerReset()

    fun onMarkerMoved()

    fun onMarkerSelected()

    fun onMarkerDeselected()
}
