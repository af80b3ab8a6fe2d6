package app.timeline.state

/**
 * Immutable UI model for a clip marker
 */
data class ClipMarkerUIModel(
    val clipId: String,
    val inPointMicros: Micros,
    val durationMicros: Micros,
    val isSelected: Boolean,
    val isTrimming: Boolean,
    val isDarkened: Boolean,
    val clipTileType: ClipTileType
)
