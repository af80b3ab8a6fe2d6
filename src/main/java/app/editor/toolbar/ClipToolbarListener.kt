package app.editor.toolbar

import app.clicklisteners.BlankToolbarCallbacks
import app.editor.action.EditAction
import app.editor.action2.ClipProperty
import app.editor.model.Background
import app.timeline.video.duplicateClip
import app.timeline.video.removeClip
import app.timeline.video.replaceClipInTrack
import app.timeline.video.splitClipsAt
import app.util4.DefaultValues
import app.util3.CommonUtils

/**
 * Every handler does nothing while owner.toolbarState is null.
 */
class ClipToolbarListener(
    private val owner: BlankToolbarPresenter
) : BlankToolbarCallbacks {

    override fun onDismiss() {
        owner.onDismiss()
    }

    override fun onCloseEditor() {
        owner.onCancel()
    }

    override fun onPositionSet(position: Int) {
        val state = owner.toolbarState ?: return
        val selectedClip = state.blankClip
        owner.onTrackSelected(selectedClip, position)
    }

    override fun onAddBlank() {
        owner.toolbarState?.let {
            owner.onTextChanged(it.blankClip.id)
        }
    }

    override fun onColorSelected(color: Int) {
        val state = owner.toolbarState ?: return
        val selectedClip = state.blankClip

        val action = EditAction.BLANK_BACKGROUND
        // The clip change is sent before the preferences update, as two separate calls.
        owner.onValueChanged(
            state.trackDescription.replaceClipInTrack(
                selectedClip.id,
                selectedClip.copy(
                    background = Background.Fill.Solid(color)
                )
            ),
            action
        )
        val savedColors = state.projectPreferences.blankBackgroundColors

        // A colour that is already saved leaves the preferences unchanged. A new colour is put
        // first, and takeLast(4) caps the list at four entries.
        val newItems = if (!savedColors.contains(color)) {
            val updatedColors = (listOf(color) + savedColors)
                .takeLast(4)

            state.projectPreferences.copy(blankBackgroundColors = updatedColors)
        } else {
            state.projectPreferences
        }
        owner.projectPreferencesChanged(newItems)
    }

    override fun onSpeedSet(speed: Float) {
        updateSpeed(speed, false)
    }

    override fun onVolumeSet(speed: Float) {
        updateSpeed(speed, true)
    }

    fun updateSpeed(speed: Float, isSilent: Boolean) {
        val state = owner.toolbarState ?: return
        // Nothing happens when the clip has no speed value.
        val originalSpeedM = state.blankClip?.speed ?: return
        val selectedClip = state.blankClip
        val action = EditAction.BLANK_SPEED(speed)
        owner.onValueChanged(
            state.trackDescription.replaceClipInTrack(
                selectedClip.id,
                selectedClip.copy(
                    speed = DefaultValues.defaultImageClipDuration(speed) + originalSpeedM
                )
            ),
            if (isSilent) EditAction.SilentUpdate(action) else action
        )
    }

    override fun onConfirm() {
        val state = owner.toolbarState ?: return
        val inPointMicros = state.blankClip?.inPointMicros ?: return
        val originalDurationMicros = owner.toolbarState?.blankClip?.timelineDurationMicros ?: return
        // The time from the in point to the playhead is clamped to [0, clip duration]. For
        // example, playhead 5_000_000, in point 2_000_000 and duration 10_000_000 give 3_000_000.
        val newInputPointMicros = CommonUtils.clamp(
            state.playhead - inPointMicros,
            0L,
            originalDurationMicros
        )
        // In that example the offset is 2_000_000. Inside the range it equals the in point; when
        // clamped it moves with the playhead.
        val offset = state.playhead - newInputPointMicros

        val action = EditAction.BLANK_TRIM
        owner.onTrimChanged(
            state.trackDescription.removeClip(
                state.blankClip.id
            ),
            offset,
            action
        )
    }

    override fun onCopy() {
        val state = owner.toolbarState ?: return
        val action = EditAction.BLANK_DUPLICATE

        owner.onValueChanged(
            state.trackDescription.splitClipsAt(state.playhead),
            action
        )
    }

    override fun onDeleteSelected() {
        val state = owner.toolbarState ?: return

        val selectedClip = state.blankClip
        val action = EditAction.BLANK_DELETE
        owner.onValueChanged(
            state.trackDescription.duplicateClip(
                selectedClip.id
            ),
            action
        )
    }

    override fun onItemAdded(property: ClipProperty) {
        owner.onSelect(property)
    }
}
