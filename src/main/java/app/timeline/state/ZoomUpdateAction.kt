package app.timeline.state

/**
 * Describes a zoom level update instruction
 */
data class ZoomUpdateAction(
    val zoomLevel: Double,
    val isSilentUpdate: Boolean
)
