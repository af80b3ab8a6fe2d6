/*
 * Translates photo-toolbar events into edits. Each handler reads the current selection from the
 * shared PhotoToolbarCallbacks and copies the selected clip with one changed property. It rebuilds
 * the track description with a timeline op such as replaceClip, duplicateClip, removeClip or
 * splitClipsAt, and hands the result plus an EditAction to one callback. Handler names do not
 * match what they do: onExport rotates, onMute and onReset flip, onUndo removes and onRedo splits.
 * Keep that mapping in mind when wiring the toolbar.
 */
package app.editor.toolbar

import app.clicklisteners.EditorToolbarCallbacks
import app.editor.action.EditAction
import app.editor.action2.ClipProperty
import app.editor.model.ColorAdjustment
import app.editor.model.Effect
import app.editor.model.Framing
import app.editor.model.Framing.FillFraming
import app.editor.model.Framing.FitFraming
import app.editor.model.MaskType
import app.editor.model.VideoClip.Background
import app.timeline.ops.duplicateClip
import app.timeline.ops.normalizeRotation
import app.timeline.ops.removeClip
import app.timeline.ops.replaceClip
import app.timeline.ops.rotateClockwise
import app.timeline.ops.splitClipsAt
import app.util2.BackgroundPreferences
import app.util3.CommonUtils.Companion.secondsToMicros
import app.editor.action.FlipType
import app.project.entity.CropType
import effect.Rotation

class PhotoToolbarPresenter(
    private val state: PhotoToolbarCallbacks,
) : EditorToolbarCallbacks {
    /**
     * Forwards the color adjustment for the selected clip to onColorUpdated, passing
     * updateFinished through unchanged.
     */
    override fun onTransitionChanged(
        adjustmentType: ColorAdjustment,
        value: Float,
        updateFinished: Boolean,
    ) {
        val selection = state.selection ?: return
        val photoClip = selection.photoClip
        state.onColorUpdated(photoClip, adjustmentType, value, updateFinished)
    }

    /**
     * The MaskType is sent to onSpeedUpdated, the callback whose signature takes a MaskType.
     */
    override fun onMaskChanged(maskType: MaskType) {
        val selection = state.selection ?: return
        val photoClip = selection.photoClip
        state.onSpeedUpdated(photoClip, maskType)
    }

    /**
     * The Effect is sent to onMaskChanged, the callback whose signature takes an Effect.
     */
    override fun onFilterChanged(maskType: Effect) {
        val selection = state.selection ?: return
        val photoClip = selection.photoClip
        state.onMaskChanged(photoClip, maskType)
    }

    /**
     * Duplicates the selected clip with duplicateClip rather than cutting it, and records the edit
     * as PhotoFlat.
     */
    override fun onSplit() {
        val selection = state.selection ?: return
        val photoClip = selection.photoClip
        val updatedTrackDescription =
            selection.trackDescription.duplicateClip(photoClip.id)
        state.onClipUpdated(updatedTrackDescription, EditAction.PhotoFlat)
    }

    /**
     * Sets the crop mode to FillFraming through applyTransitionType, which records
     * PhotoCrop(FILL).
     */
    override fun onFlip() {
        applyTransitionType(FillFraming())
    }

    /**
     * Rotates the crop mode clockwise and records PhotoRotation(CLOCKWISE).
     */
    override fun onExport() {
        val selection = state.selection ?: return
        val photoClip = selection.photoClip
        val updatedClip = photoClip.copyWith(cropMode = photoClip.cropMode.rotateClockwise())
        val updatedTrackDescription =
            selection.trackDescription.replaceClip(
                photoClip.id,
                updatedClip,
            )
        state.onClipUpdated(updatedTrackDescription, EditAction.PhotoRotation(Rotation.CLOCKWISE))
    }

    /**
     * Replaces the crop mode with its normalizeRotation result, and records the edit as a
     * counterclockwise rotation.
     */
    override fun onLock() {
        val selection = state.selection ?: return
        val photoClip = selection.photoClip
        val updatedClip =
            photoClip.copyWith(
                cropMode = photoClip.cropMode.normalizeRotation(),
            )
        val updatedTrackDescription = selection.trackDescription.replaceClip(photoClip.id, updatedClip)
        state.onClipUpdated(updatedTrackDescription, EditAction.PhotoRotation(Rotation.COUNTERCLOCKWISE))
    }

    /**
     * Toggles the horizontal flip, so two calls restore the original. The edit is recorded as a
     * horizontal PhotoFlip.
     */
    override fun onMute() {
        val selection = state.selection ?: return
        val photoClip = selection.photoClip
        val updatedTrackDescription =
            selection.trackDescription.replaceClip(
                photoClip.id,
                photoClip.copyWith(isHorizontallyFlipped = !photoClip.isHorizontallyFlipped),
            )
        state.onClipUpdated(updatedTrackDescription, EditAction.PhotoFlip(FlipType.HORIZONTAL))
    }

    /**
     * Toggles the vertical flip, mirroring onMute on the other axis.
     */
    override fun onReset() {
        val selection = state.selection ?: return
        val photoClip = selection.photoClip
        val updatedTrackDescription =
            selection.trackDescription.replaceClip(
                photoClip.id,
                photoClip.copyWith(isVerticallyFlipped = !photoClip.isVerticallyFlipped),
            )
        state.onClipUpdated(updatedTrackDescription, EditAction.PhotoFlip(FlipType.VERTICAL))
    }

    /**
     * Changes no track; only onCancel is called.
     */
    override fun onDelete() {
        state.onCancel()
    }

    /**
     * While the slider moves, each value is applied as an intermediate, silent update.
     */
    override fun onPhotoDurationChanging(value: Float) {
        applyStartOffset(value, true)
    }

    /**
     * Sends opacity with false as the flag, while onScaleChanged sends its value to the same
     * callback with true.
     */
    override fun onOpacityChanged(opacity: Float) {
        val selection = state.selection ?: return
        val photoClip = selection.photoClip
        state.onOpacityUpdated(photoClip, opacity, false)
    }

    /**
     * The final slider value is applied as a recorded PhotoDuration.
     */
    override fun onPhotoDurationChanged(value: Float) {
        applyStartOffset(value, false)
    }

    /**
     * The out point becomes trimInPointMicros plus the value, so the photo lasts the chosen number
     * of seconds. When isIntermediate is true the action is wrapped in SilentUpdate; only the
     * false path records a plain PhotoDuration.
     */
    private fun applyStartOffset(
        value: Float,
        isIntermediate: Boolean,
    ) {
        val selection = state.selection ?: return
        val photoClip = selection.photoClip
        // The new out point is measured from the existing in point, not from zero. For example, an
        // in point of 2,000,000 and a converted value of 3,500,000 give an out point of 5,500,000.
        val inPointMicros = photoClip.trimInPointMicros
        val updatedClip =
            photoClip.copyWith(
                trimOutPointMicros = inPointMicros + value.secondsToMicros(),
            )
        val updatedTrackDescription =
            selection.trackDescription.replaceClip(photoClip.id, updatedClip)
        // The action carries the raw slider value, not the converted micros.
        val action = EditAction.PhotoDuration(value)
        state.onClipUpdated(updatedTrackDescription, if (isIntermediate) EditAction.SilentUpdate(action) else action)
    }

    override fun onScaleChanged(value: Float) {
        val selection = state.selection ?: return
        val photoClip = selection.photoClip
        state.onOpacityUpdated(photoClip, value, true)
    }

    override fun onReplace() {
        // Passes the selected clip id to onTextEdit; without a selection nothing is called.
        state.selection?.photoClip?.id?.let {
            state.onTextEdit(it)
        }
    }

    /**
     * Only signals onDone; no clip is duplicated here.
     */
    override fun onDuplicate() {
        state.onDone()
    }

    /**
     * Needs no selection and forwards the ClipProperty straight to onBlendChanged.
     */
    override fun onMarkerSet(maskType: ClipProperty) {
        state.onBlendChanged(maskType)
    }

    override fun onRotate() {
        val selection = state.selection ?: return
        val videoClip = selection.photoClip
        // The clip's own inPointMicros is passed as the new centre, tagged PhotoKeyed.
        state.onStickerMoved(videoClip.id, videoClip.inPointMicros, EditAction.PhotoKeyed)
    }

    override fun onUndo() {
        val selection = state.selection ?: return
        val videoClip = selection.photoClip
        val timelineCenterMicros = videoClip.inPointMicros
        val clipDurationMicros = videoClip.durationOnTimelineMicros
        // This offset is the playhead's distance into the clip, held to [0, duration]. With an in
        // point of 1,000,000 and a duration of 4,000,000, a playhead at 2,500,000 gives 1,500,000.
        // A playhead at 7,000,000 gives 4,000,000, and one at 500,000 gives 0. coerceIn throws if
        // the duration is negative.
        val clampedTrimMicros =
            (selection.playhead - timelineCenterMicros).coerceIn(
                0,
                clipDurationMicros,
            )
        val updatedTrackDescription =
            selection.trackDescription.removeClip(
                videoClip.id,
            )
        // Reports the track without the clip and a start of playhead minus the clamped offset. For
        // the examples above that gives 1,000,000, 3,000,000 and 500,000, so the start equals the
        // in point only while the playhead lies inside the clip.
        state.onClipMoved(
            updatedTrackDescription,
            selection.playhead - clampedTrimMicros,
            EditAction.PhotoRemoved,
        )
    }

    override fun onRedo() {
        val selection = state.selection ?: return
        // Splits the track's clips at the playhead and records PhotoInstant.
        val updatedTrackDescription =
            selection.trackDescription.splitClipsAt(
                selection.playhead,
            )
        state.onClipUpdated(
            updatedTrackDescription,
            EditAction.PhotoInstant,
        )
    }

    override fun onActionRequested(backgroundSettings: Background) {
        val selection = state.selection ?: return
        val photoClip = selection.photoClip
        val updatedTrackDescription =
            selection.trackDescription.replaceClip(
                photoClip.id,
                photoClip.copyWith(background = backgroundSettings),
            )

        // The clip's new background is reported first. The same background is then written into
        // the project preferences, so two callbacks fire per change.
        state.onClipUpdated(updatedTrackDescription, EditAction.PhotoPlain)

        val updatedPreferences =
            BackgroundPreferences.withBackground(
                projectPreferences = selection.projectPreferences,
                background = backgroundSettings,
            )
        state.onFilterSelected(updatedPreferences)
    }

    override fun onClose() {
        val selection = state.selection ?: return
        state.onAnimationUpdated(selection.photoClip)
    }

    /**
     * Sets FitFraming, which applyTransitionType records as PhotoCrop(FIT).
     */
    override fun onAddClip() = applyTransitionType(FitFraming())

    private fun applyTransitionType(type: Framing) {
        val selection = state.selection ?: return
        val photoClip = selection.photoClip
        val clip = photoClip.copyWith(cropMode = type)
        val updatedTrackDescription = selection.trackDescription.replaceClip(photoClip.id, clip)
        // A Framing other than Fit or Fill returns here, so the built track is never passed to
        // onClipUpdated.
        val action =
            when (type) {
                is FitFraming -> EditAction.PhotoCrop(CropType.FIT)
                is FillFraming -> EditAction.PhotoCrop(CropType.FILL)
                else -> return
            }
        state.onClipUpdated(updatedTrackDescription, action)
    }
}
