/*
 * Immutable snapshot for the blank-clip shortcut menu, holding a video track, a blank clip, the
 * playhead and the anchor position.
 */
package app.shortcut.state

import app.clip.OutputMainVideoClipDescription
import app.clip.VideoTrackDescription
import app.timeline.state.AnchorViewPosition

data class BlankShortcutManagerState(
    val trackDescription: VideoTrackDescription,
    val blankClip: OutputMainVideoClipDescription,
    val playhead: Long,
    val anchorViewPosition: AnchorViewPosition
)
