/*
 * Turns blank-clip toolbar events into edits on the track that holds the selected blank clip. Edit
 * handlers build an updated track with the timeline ops and pass it to owner.onItemClick along
 * with an EditAction. onConfirm instead sends a removal plus a playhead offset to
 * owner.onTrimChanged. Colour picks also update the project's recent blank colours through
 * owner.onValueChanged. Other events go to owner without an edit.
 */
package app.editor.toolbar

import app.clicklisteners.BlankToolbarCallbacks
import app.editor.action.EditAction
import app.editor.action2.ClipProperty
import app.editor.model.VideoClip.Background
import app.timeline.ops.duplicateClip
import app.timeline.ops.removeClip
import app.timeline.ops.replaceClip
import app.timeline.ops.splitClipsAt
import app.util3.CommonUtils.Companion.secondsToMicros

/**
 * Every handler does nothing while owner.state is null.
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
        val state = owner.state ?: return
        val selectedClip = state.blankClip
        owner.onTrackSelected(selectedClip, position)
    }

    override fun onAddBlank() {
        owner.state?.let {
            owner.onTextChanged(it.blankClip.id)
        }
    }

    override fun onColorSelected(color: Int) {
        val state = owner.state ?: return
        val selectedClip = state.blankClip

        // The clip keeps its id and only its background becomes a solid colour, and this edit is
        // reported before the saved colours are touched.
        val action = EditAction.BlankPlain
        owner.onItemClick(
            state.trackDescription.replaceClip(
                selectedClip.id,
                selectedClip.copyWith(
                    background = Background.Solid(color)
                )
            ),
            action
        )
        val savedColors = state.projectPreferences.blankBackgroundColors

        // A colour that is already saved leaves the preferences unchanged. A new colour is put
        // first, and take(4) caps the list at four entries.
        val newItems = if (!savedColors.contains(color)) {
            // With 1, 2, 3, 4 saved, picking 5 gives 5, 1, 2, 3.
            val updatedColors = (listOf(color) + savedColors)
                .take(4)

            state.projectPreferences.copy(blankBackgroundColors = updatedColors)
        } else {
            state.projectPreferences
        }
        owner.onValueChanged(newItems)
    }

    /**
     * onSpeedSet sends the duration edit as a normal action, and onVolumeSet sends the same edit
     * wrapped as silent.
     */
    override fun onSpeedSet(speed: Float) {
        updateSpeed(speed, false)
    }

    override fun onVolumeSet(speed: Float) {
        updateSpeed(speed, true)
    }

    /**
     * The value goes through secondsToMicros and is added to the clip's trim-in point to give the
     * new trim-out point; with no trim-in point the call does nothing.
     */
    fun updateSpeed(speed: Float, isSilent: Boolean) {
        val state = owner.state ?: return
        val originalSpeedM = state.blankClip?.trimInPointMicros ?: return
        val selectedClip = state.blankClip
        val action = EditAction.BlankDuration(speed)
        owner.onItemClick(
            state.trackDescription.replaceClip(
                selectedClip.id,
                selectedClip.copyWith(
                    trimOutPointMicros = speed.secondsToMicros() + originalSpeedM
                )
            ),
            if (isSilent) EditAction.SilentUpdate(action) else action
        )
    }

    override fun onConfirm() {
        val state = owner.state ?: return
        val inPointMicros = state.blankClip?.inPointMicros ?: return
        val originalDurationMicros = owner.state?.blankClip?.durationOnTimelineMicros ?: return
        // This is how far the playhead lies into the clip, clamped to the clip's timeline
        // duration. In seconds, playhead 5, in-point 2 and duration 10 give 3 and an offset of 2.
        // A playhead of 1 gives 0 and an offset of 1, and a playhead of 15 gives 10 and an offset
        // of 5.
        val newInputPointMicros = (state.playhead - inPointMicros).coerceIn(
            0L,
            originalDurationMicros
        )
        val offset = state.playhead - newInputPointMicros

        val action = EditAction.BlankRemoved
        // The blank clip is taken out of its track, and the offset travels with that edit.
        owner.onTrimChanged(
            state.trackDescription.removeClip(
                state.blankClip.id
            ),
            offset,
            action
        )
    }

    override fun onCopy() {
        val state = owner.state ?: return
        val action = EditAction.BlankInstant

        // No clip id is passed here: the track is split at the playhead alone.
        owner.onItemClick(
            state.trackDescription.splitClipsAt(state.playhead),
            action
        )
    }

    override fun onDeleteSelected() {
        val state = owner.state ?: return

        val selectedClip = state.blankClip
        val action = EditAction.BlankFlat
        // duplicateClip acts on the selected clip's id, and the result is reported as BlankFlat.
        owner.onItemClick(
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
