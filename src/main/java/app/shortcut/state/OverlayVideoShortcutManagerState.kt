package app.shortcut.state

import app.clip.VideoClipDescription
import app.clip.VisualOutputDescription
import app.timeline.state.AnchorViewPosition

/**
 * The index is not checked against overlayList here, unlike the caption state.
 */
data class OverlayVideoShortcutManagerState(
    val overlayList: List<VisualOutputDescription>,
    val selectedOverlayVideoIndex: Int,
    val videoClip: VideoClipDescription,
    val playhead: Long,
    val anchorViewPosition: AnchorViewPosition
)
