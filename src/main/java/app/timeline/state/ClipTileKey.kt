/*
 * Keys a tile by id plus type, so equal pairs compare equal.
 */
package app.timeline.state

data class ClipTileKey(val id: String, val type: ClipTileType)
