/*
 * Holds per-clip states with the zoom, duration and playhead in microseconds.
 */
package app.preview.state

data class FullScreenPreviewClipContainerUIModel(
    val clipStates: List<FullScreenPreviewClipViewManagerState>,
    val zoomLevel: Double,
    val durationMicros: Long,
    val playheadMicros: Long,
)
