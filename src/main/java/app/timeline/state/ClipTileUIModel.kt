package app.timeline.state

/**
 * Immutable UI model for a ClipTile
 */
data class ClipTileUIModel(
    val foregroundClipTile: ClipTileType?,
    val backgroundClipTile: ClipTileType?,
    val tileCount: Int,
    val selectedTileIndex: Int?,
    val isDarkened: Boolean,
    val shouldAnimate: Boolean
)
