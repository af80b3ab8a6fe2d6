package app.timeline.state

/**
 * Immutable description of a clip tile on the timeline
 */
data class ClipTileDescription(
    val clipTileKey: ClipTileKey,
    val inPointMicros: Micros,
    val durationOnTimelineMicros: Micros
)
