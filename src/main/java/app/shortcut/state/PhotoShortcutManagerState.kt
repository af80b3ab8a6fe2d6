/*
 * Immutable snapshot for the photo shortcut menu, holding a video track, a photo clip, the
 * playhead and the anchor position.
 */
package app.shortcut.state

import app.clip.OutputMainVideoClipDescription
import app.clip.VideoTrackDescription
import app.timeline.state.AnchorViewPosition

data class PhotoShortcutManagerState(
    val trackDescription: VideoTrackDescription,
    val photoClip: OutputMainVideoClipDescription,
    val playhead: Long,
    val anchorViewPosition: AnchorViewPosition
)
