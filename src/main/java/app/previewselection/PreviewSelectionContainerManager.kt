/*
 * Holds the five callbacks that selection events are routed to, plus mutable slots for the current
 * state, the attached component and a set of key strings. toMediaType maps a clip to the ItemType
 * used by the preview selection code, choosing by clip class and by the MediaType in its keyframes
 * property.
 */
package app.previewselection

import app.clip.OutputMainVideoClipDescription
import app.clip.VideoClip
import app.clip.VideoClipDescription
import app.editor.action.EditAction
import app.editor.action2.Clip
import app.editor.model.MediaType
import app.editor.model.ScreenCoordinate
import com.dormevan.splice.common.ui.previewplayer.selection.PreviewSelectionContainerComponent
import preview.selection.ItemType

class PreviewSelectionContainerManager(
    val onActionSelected: (Clip?) -> Unit,
    val onClearSelection: () -> Unit,
    val onSelectionDragged: (ScreenCoordinate, Float, Float, EditAction) -> Unit,
    val onCenteredHorizontallyChanged: (Boolean) -> Unit,
    val onCenteredVerticallyChanged: (Boolean) -> Unit
) {
    val registeredKeys: MutableSet<String> = mutableSetOf<String>()
    var state: PreviewSelectionContainerManagerState? = null
    var component: PreviewSelectionContainerComponent? = null
    /**
     * Overlay descriptions map to the OVERLAY_ types and main output descriptions to plain VIDEO
     * or IMAGE. Any other media type or clip class falls back to BLANK, so CAPTION is never
     * returned here.
     */
    fun toMediaType(clip: VideoClip): ItemType {
        return when (clip) {
            is VideoClipDescription -> when (clip.keyframes) {
                MediaType.VIDEO -> ItemType.OVERLAY_VIDEO
                MediaType.IMAGE -> ItemType.OVERLAY_IMAGE
                else -> ItemType.BLANK
            }
            is OutputMainVideoClipDescription -> when (clip.keyframes) {
                MediaType.VIDEO -> ItemType.VIDEO
                MediaType.IMAGE -> ItemType.IMAGE
                else -> ItemType.BLANK
            }
            else -> ItemType.BLANK
        }
    }

    companion object
}
