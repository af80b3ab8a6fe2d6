/*
 * Turns overlay-photo toolbar callbacks into edits on the currently selected photo overlay.
 * Handlers that need the clip read the PhotoToolbarState.state snapshot and return with no effect
 * when it is null. Some cast photoClip to OverlayVideoClipDescriptionImpl, build a new overlay
 * list with an EventBatch helper and pass it with an EditAction to state.dispatcher. Others hand
 * the clip, its id or the slider value to a callback stored in the state. The presenter keeps no
 * fields of its own, so each event sees whatever snapshot the state holds when it runs.
 */
package app.editor.toolbar

import app.clip.OverlayClip
import app.clip.VideoClipDescription
import app.clicklisteners.OverlayPhotoToolbarListener
import app.editor.action.EditAction
import app.editor.action2.ClipProperty
import app.editor.model.ColorAdjustment
import app.editor.model.Effect
import app.editor.model.MaskType
import app.editor.model.Framing
import app.editor.action.FlipType
import app.timeline.ops.normalizeRotation
import app.timeline.ops.rotateClockwise
import app.util3.CommonUtils.Companion.secondsToMicros
import effect.Rotation
import events.EventBatch

class OverlayPhotoToolbarPresenter(
    private val state: PhotoToolbarState,
) : OverlayPhotoToolbarListener {

    /**
     * Sets the out point to the in point plus the converted duration, so the clip's length equals
     * duration wherever trimming starts. For example, if secondsToMicros turns 3.0 into 3,000,000
     * and the in point is 2,000,000, the out point becomes 5,000,000. A snapshot without a photo
     * overlay makes the cast throw ClassCastException.
     */
    fun previewPhotoDuration(duration: Float, silentUpdate: Boolean) {
        val s    = state.state ?: return
        val clip = s.photoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl
        // without a start point there is no end point to move
        val inPoint = clip.trimInPointMicros
        // The same OverlayPhotoDuration payload, carrying the raw seconds value, is either sent
        // bare or wrapped in SilentUpdate, depending on silentUpdate.
        val action = EditAction.OverlayPhotoDuration(duration)
        state.dispatcher(
            EventBatch.updateCaption(s.overlayList, clip.id,
                clip.copy(trimOutPointMicros = duration.secondsToMicros() + inPoint) as OverlayClip),
            if (silentUpdate) EditAction.SilentUpdate(action) else action,
        )
    }

    /**
     * Both slider callbacks feed previewPhotoDuration and differ only in the flag:
     * onOpacityChanged sends a SilentUpdate-wrapped action and onFeatherChanged sends the plain
     * one.
     */
    override fun onFeatherChanged(value: Float)  { previewPhotoDuration(value, false) }
    override fun onOpacityChanged(value: Float)   { previewPhotoDuration(value, true)  }

    /**
     * Passes the whole clip description, not its id, to onDeleteItem; a null snapshot makes the
     * elvis return before the callback runs.
     */
    override fun onMaskRemoved() { state.onDeleteItem (state.state?.photoClip ?: return) }

    override fun onSplit() {
        // Forwards only the overlay's id to onRemoveItem; nothing is dispatched here.
        state.onRemoveItem(((state.state ?: return).photoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl).id)
    }

    override fun onUndo() {
        val s    = state.state ?: return
        // removeCaption yields the list without this clip, which is recorded as
        // OverlayPhotoRemoved.
        state.dispatcher(EventBatch.removeCaption(s.overlayList, (s.photoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl).id),
            EditAction.OverlayPhotoRemoved)
    }

    override fun onLock() {
        val s = state.state ?: return
        // moveCaptionUp can return null, and then nothing is dispatched; otherwise the reordered
        // list is recorded as OverlayPhotoLayout.
        val updatedAudio = EventBatch.moveCaptionUp(s.overlayList, s.selectedClipIndex, s.playhead) ?: return
        state.dispatcher(updatedAudio, EditAction.OverlayPhotoLayout)
    }

    override fun onRedo() {
        val s = state.state ?: return
        // Splits at the playhead using the uncast photoClip; unlike the move helpers, this result
        // is dispatched without a null check.
        val updatedAudio = EventBatch.splitOverlay(s.overlayList, s.photoClip, s.playhead)
        state.dispatcher(updatedAudio, EditAction.OverlayPhotoDirect)
    }

    override fun onDuplicate() {
        val s = state.state ?: return
        // Mirrors onLock with moveCaptionDown; both record the same OverlayPhotoLayout action, so
        // the action alone does not show the direction.
        val updatedAudio = EventBatch.moveCaptionDown(s.overlayList, s.selectedClipIndex, s.playhead) ?: return
        state.dispatcher(updatedAudio, EditAction.OverlayPhotoLayout)
    }

    override fun onReplace() {
        val s = state.state ?: return
        // Dispatches the list returned by duplicateOverlay for the current clip, tagged
        // OverlayPhotoFlat.
        state.dispatcher(EventBatch.duplicateOverlay(s.overlayList, s.photoClip), EditAction.OverlayPhotoFlat)
    }

    override fun onMute() {
        val s = state.state ?: return
        // Hands the id, the playhead position and OverlayPhotoPlain to onTimelineUpdate; building
        // the list is left to that callback.
        state.onTimelineUpdate((s.photoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl).id, s.playhead,
            EditAction.OverlayPhotoPlain)
    }

    override fun onRotationChanged(value: Float) {
        val s = state.state ?: return
        // The final true marks a drag in progress; onIntensityChanged sends the settled value with false.
        state.onOpacityChanged(s.photoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl, value, true)
    }

    override fun onIntensityChanged(value: Float) {
        val s = state.state ?: return
        state.onOpacityChanged(s.photoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl, value, false)
    }

    override fun onSectionSelected(clipProperty: ClipProperty) {
        // Needs no snapshot, so the chosen property is forwarded even while state.state is null.
        state.onColorPicked(clipProperty)
    }

    override fun onDelete() {
        // Only invokes onClose; no edit is dispatched.
        state.onClose()
    }

    /**
     * Replaces cropMode with the result of normalizeRotation and records a counterclockwise
     * rotation; the FreehandFraming cast throws if the helper returns another Framing subtype.
     */
    override fun onFlip() {
        val s    = state.state ?: return
        val clip = s.photoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl
        state.dispatcher(
            EventBatch.updateCaption(s.overlayList, clip.id,
                clip.copy(cropMode = clip.cropMode.normalizeRotation() as Framing.FreehandFraming) as OverlayClip),
            EditAction.OverlayPhotoRotated(Rotation.COUNTERCLOCKWISE))
    }

    /**
     * Same shape as onFlip, but uses rotateClockwise and records Rotation.CLOCKWISE.
     */
    override fun onRevert() {
        val s    = state.state ?: return
        val clip = s.photoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl
        state.dispatcher(
            EventBatch.updateCaption(s.overlayList, clip.id,
                clip.copy(cropMode = clip.cropMode.rotateClockwise() as Framing.FreehandFraming) as OverlayClip),
            EditAction.OverlayPhotoRotated(Rotation.CLOCKWISE))
    }

    /**
     * Toggles isHorizontallyFlipped, so two calls restore the original; each call records
     * FlipType.HORIZONTAL.
     */
    override fun onCrop() {
        val s    = state.state ?: return
        val clip = s.photoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl
        state.dispatcher(
            EventBatch.updateCaption(s.overlayList, clip.id,
                clip.copy(isHorizontallyFlipped = !clip.isHorizontallyFlipped) as OverlayClip),
            EditAction.OverlayPhotoFlipped(FlipType.HORIZONTAL))
    }

    /**
     * Vertical counterpart of onCrop, toggling isVerticallyFlipped.
     */
    override fun onStyleReset() {
        val s    = state.state ?: return
        val clip = s.photoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl
        state.dispatcher(
            EventBatch.updateCaption(s.overlayList, clip.id,
                clip.copy(isVerticallyFlipped = !clip.isVerticallyFlipped) as OverlayClip),
            EditAction.OverlayPhotoFlipped(FlipType.VERTICAL))
    }

    override fun onTypeChanged(adjustment: ColorAdjustment, value: Float, log: Boolean) {
        val s = state.state ?: return
        // Adjustment, value and log flag go straight through to state.onFilterChanged.
        state.onFilterChanged(s.photoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl, adjustment, value, log)
    }

    override fun onFilterChanged(effect: Effect?) {
        val s = state.state ?: return
        // A null effect becomes Effect.NoEffect, so the callback never receives null.
        state.onTextStyleChanged(s.photoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl, effect ?: Effect.NoEffect)
    }

    override fun onMaskChanged(maskType: MaskType) {
        val s = state.state ?: return
        // photoClip is passed uncast, since onStyleChanged accepts any VideoClipDescription.
        state.onStyleChanged(s.photoClip, maskType)
    }
}
