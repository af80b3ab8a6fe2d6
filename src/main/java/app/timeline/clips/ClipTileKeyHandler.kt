package app.timeline.clips

import app.editor.action2.Clip
import app.timeline.state.ClipTileKey
import app.timeline.state.ClipTileType
import kotlin.jvm.internal.Lambda

/**
 * Callback for a tapped clip tile: builds a Clip from the tile's tileId according to the tile type
 * and hands it to owner.onItemClick.
 */
internal class ClipTileKeyHandler(val owner: TimelineRenderer) : Lambda<Unit>(1), (ClipTileKey) -> Unit {
    override fun invoke(clipTileKey: ClipTileKey) = owner.onItemClick(
        when (clipTileKey.type) {
            is ClipTileType.BlankClipTile -> Clip.AudioClip(clipTileKey.id)
            is ClipTileType.TitleClipTile -> Clip.AudioClip(clipTileKey.id)
            is ClipTileType.AudioClipTile -> Clip.AudioClip(clipTileKey.id)
            is ClipTileType.TransitionClipTile -> Clip.Caption(clipTileKey.id)
            is ClipTileType.VideoClip -> Clip.OverlayVideoClip(clipTileKey.id)
            is ClipTileType.ImageClip -> Clip.OverlayImageClip(clipTileKey.id)
        }
    )
}
