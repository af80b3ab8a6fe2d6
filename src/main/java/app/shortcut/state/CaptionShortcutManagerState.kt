/*
 * Holds the caption shortcut menu's input: the overlay list, the chosen index, the playhead and
 * the anchor position.
 */
package app.shortcut.state

import app.clip.VisualOutputDescription
import app.timeline.state.AnchorViewPosition

data class CaptionShortcutManagerState(
    val overlayList: List<VisualOutputDescription>,
    val selectedCaptionIndex: Int,
    val playhead: Long,
    val anchorViewPosition: AnchorViewPosition
) {
    /**
     * Resolved once at construction, so a bad index throws when the state is built, e.g. index 3
     * with three overlays.
     */
    val selectedCaption: VisualOutputDescription = overlayList[selectedCaptionIndex]
}
