/*
 * Pairs marker models and tile manager states with the shared playhead, zoom and duration.
 */
package app.timeline.state

data class ClipTileContainerUIModel(
    val markerUIModels: List<ClipMarkerUIModel>,
    val tileManagerStates: List<ClipTileManagerState>,
    val playheadMicros: Micros,
    val zoomLevel: Double,
    val durationMicros: Micros,
)
