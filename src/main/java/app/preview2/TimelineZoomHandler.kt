/*
 * Adapter that passes each zoom level straight to onZoom.
 */
package app.preview2

internal class TimelineZoomHandler(
    private val state: TimelineState
) : (Double) -> Unit {
    override fun invoke(zoomLevel: Double) {
        state.onZoom(zoomLevel)
    }
}
