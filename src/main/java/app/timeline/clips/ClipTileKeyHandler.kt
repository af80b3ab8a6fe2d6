package app.timeline.clips

import app.editor.action2.Clip
import app.timeline.state.ClipTileKey
import app.timeline.state.ClipTileType
import kotlin.jvm.internal.Lambda

/**
 * Callback for a tapped clip tile: builds a Clip from the tile's tileId according to the tile type
 * and hands it to owner.onClipAction.
 */
internal class ClipTileKeyHandler(val owner: TimelineRenderer) : Lambda<Unit>(1), (ClipTileKey) -> Unit {
    override fun invoke(clipTileKey: ClipTileKey) = owner.onClipAction(
        when (clipTileKey.type) {
            is ClipTileType.BlankClipTile -> Clip.AudioClip(clipTileKey.tileId)
            is ClipTileType.TitleClipTile -> Clip.AudioClip(clipTileKey.tileId)
            is ClipTileType.AudioClipTile -> Clip.AudioClip(clipTileKey.tileId)
            is ClipTileType.TransitionClipTile -> Clip.Caption(clipTileKey.tileId)
            is ClipTileType.VideoClip -> Clip.OverlayVideoClip(clipTileKey.tileId)
            is ClipTileType.ImageClip -> Clip.OverlayImageClip(clipTileKey.tileId)
        }
    )
}
