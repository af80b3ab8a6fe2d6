/*
 * Holds the callbacks and mutable fields that OverlayPhotoToolbarPresenter uses. The constructor
 * lambdas are fixed when the object is created, while toolbar and state start as null and are
 * assigned later. The presenter's clip handlers return early while state is null, so it must be
 * set before those edits take effect.
 */
package app.editor.toolbar

import app.clip.VideoClipDescription
import app.clip.TimelineItem
import app.clip.OverlayClip
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayPhotoToolbarComponent
import app.editor.action.EditAction
import app.editor.action2.ClipProperty
import app.editor.model.ColorAdjustment
import app.editor.model.Effect
import app.editor.model.MaskType
import app.toolbar.OverlayPhotoToolbarManagerState

class PhotoToolbarState(
    val dispatcher: (List<OverlayClip>, EditAction) -> Unit,
    val onClose: () -> Unit,
    val onRemoveItem: (String) -> Unit,
    val onTimelineUpdate: (String, Long, EditAction) -> Unit,
    val onTextStyleChanged: (TimelineItem, Effect) -> Unit,
    val onOpacityChanged: (TimelineItem, Float, Boolean) -> Unit,
    val onFilterChanged: (TimelineItem, ColorAdjustment, Float, Boolean) -> Unit,
    val onStyleChanged: (VideoClipDescription, MaskType) -> Unit,
    val onDeleteItem: (VideoClipDescription) -> Unit,
    val onColorPicked: (ClipProperty) -> Unit,
) {
    var toolbar: OverlayPhotoToolbarComponent? = null
    /**
     * Replaced as a whole snapshot; the presenter rereads it on every event.
     */
    var state: OverlayPhotoToolbarManagerState? = null
}
