/*
 * A closed set of tile kinds; only the image and video kinds carry data, and both hold a path.
 */
package app.timeline.state

sealed class ClipTileType {
    object TitleClipTile : ClipTileType()
    data class ImageClip(val path: String) : ClipTileType()
    object BlankClipTile : ClipTileType()
    object TransitionClipTile : ClipTileType()
    data class VideoClip(val path: String, val micros: Micros, val clipId: String) : ClipTileType()
    object AudioClipTile : ClipTileType()
}
