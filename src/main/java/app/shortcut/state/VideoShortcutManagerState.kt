/*
 * Immutable snapshot for the video shortcut menu, holding a video track, a video clip, the
 * playhead and the anchor position.
 */
package app.shortcut.state

import app.clip.OutputMainVideoClipDescription
import app.clip.VideoTrackDescription
import app.timeline.state.AnchorViewPosition

data class VideoShortcutManagerState(
    val trackDescription: VideoTrackDescription,
    val videoClip: OutputMainVideoClipDescription,
    val playhead: Long,
    val anchorViewPosition: AnchorViewPosition
)
