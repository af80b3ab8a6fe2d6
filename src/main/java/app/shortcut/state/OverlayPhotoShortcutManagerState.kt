/*
 * Immutable state for the overlay photo shortcut menu: all visual overlays, a selected index, an
 * overlay clip, the playhead and the anchor position.
 */
package app.shortcut.state

import app.clip.VideoOutputDescription
import app.clip.VisualOutputDescription
import app.timeline.state.AnchorViewPosition

data class OverlayPhotoShortcutManagerState(
    val overlayList: List<VisualOutputDescription>,
    val selectedOverlayIndex: Int,
    val overlayClip: VideoOutputDescription,
    val playhead: Long,
    val anchorViewPosition: AnchorViewPosition
)
