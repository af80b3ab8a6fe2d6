package app.editor.toolbar

import app.clip.OutputMainVideoClipDescription
import app.clip.TimelineDescription2
import app.clip.TimelineItem
import app.clip.VideoClip

import app.editor.action.EditAction

import app.editor.action2.Clip
import app.editor.action2.ClipProperty

import app.editor.model.ColorAdjustment
import app.editor.model.Effect
import app.editor.model.FadeType
import app.editor.model.MaskType
import app.editor.model.ProjectPreferences
import app.editor.model.Transition

import app.toolbar.EditorToolbarManagerState

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class EditorToolbarPresenter(
    val onTrimChanged: (TimelineDescription2, Long, EditAction) -> Unit,
    val onItemAction: (TimelineDescription2, EditAction) -> Unit,
    val onSelect: (Clip?) -> Unit,
    val onValueChanged: (ProjectPreferences?) -> Unit,
    val onAddClicked: () -> Unit,
    val onRemoveClicked: () -> Unit,
    val onCopyClicked: () -> Unit,
    val onPasteClicked: () -> Unit,
    val onUndoClicked: () -> Unit,
    val onRedoClicked: () -> Unit,
    val onFontNameChanged: (String) -> Unit,
    val onDoneClicked: () -> Unit,
    val onTextChanged: (String) -> Unit,
    val onLabelChanged: (String) -> Unit,
    val onAnimationClicked: () -> Unit,
    val onFontPathChanged: (String) -> Unit,
    val onMaskClicked: () -> Unit,
    val onSizeChanged: (Int, Transition?) -> Unit,
    val onOpacityChanged: (Int) -> Unit,
    val onLayerChanged: (VideoClip, Effect) -> Unit,
    val onSpeedChanged: (VideoClip, Float, Boolean) -> Unit,
    val onFlipClicked: () -> Unit,
    val onRotateClicked: () -> Unit,
    val onCropClicked: () -> Unit,
    val onVolumeChanged: (VideoClip, ColorAdjustment, Float, Boolean) -> Unit,
    val onClipChanged: (TimelineItem, FadeType) -> Unit,
    val onClipMoved: (Any, MaskType) -> Unit,
    val onClipSelected: (Any) -> Unit,
    val onTrackSelected: (OutputMainVideoClipDescription, Int) -> Unit,
    val onTitleChanged: (String) -> Unit,
    val onSelectItem: (ClipProperty) -> Unit
) {
    /**
     * Stays null until assigned from outside.
     */
    var toolbar: EditorToolbarComponent? = null

    /**
     * While this is null, the adapter's timeline edits return without calling any callback.
     */
    var state: EditorToolbarManagerState? = null
}
