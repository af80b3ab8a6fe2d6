/*
 * Holds the callbacks and mutable fields that OverlayVideoToolbarPresenter uses. The constructor
 * lambdas are fixed at creation, while toolbar and state start as null and are assigned
 * afterwards. The presenter's clip handlers return early while state is null, so assigning it
 * enables those edits.
 */
package app.editor.toolbar

import app.clip.OverlayClip
import app.clip.TimelineItem
import app.clip.VideoClipDescription
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent
import app.editor.action.EditAction
import app.editor.action2.ClipProperty
import app.editor.model.ColorAdjustment
import app.editor.model.Effect
import app.editor.model.FadeType
import app.editor.model.MaskType
import app.toolbar.OverlayVideoToolbarManagerState

class VideoToolbarState(
    val dispatcher: (List<OverlayClip>, EditAction) -> Unit,
    val onClose: () -> Unit,
    val onSelectId: (String) -> Unit,
    val onDeleteId: (String) -> Unit,
    val onTimelineUpdate: (String, Long, EditAction) -> Unit,
    val onDismiss: () -> Unit,
    val onBackgroundChanged: (TimelineItem, FadeType) -> Unit,
    val onTextStyleChanged: (TimelineItem, Effect) -> Unit,
    val onOpacityChanged: (TimelineItem, Float, Boolean) -> Unit,
    val onFilterChanged: (TimelineItem, ColorAdjustment, Float, Boolean) -> Unit,
    val onOutlineChanged: (VideoClipDescription, MaskType) -> Unit,
    val onDuplicateItem: (VideoClipDescription) -> Unit,
    val onTabPicked: (ClipProperty) -> Unit,
) {
    var toolbar: OverlayVideoToolbarComponent? = null
    /**
     * The presenter reads videoClip, overlayList, selectedClipIndex and playhead from this
     * snapshot on each event.
     */
    var state: OverlayVideoToolbarManagerState? = null
}
