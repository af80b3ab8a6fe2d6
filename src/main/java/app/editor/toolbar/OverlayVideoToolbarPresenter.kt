/*
 * Maps overlay-video toolbar callbacks onto edits of the selected video overlay, following the
 * same pattern as the photo presenter. Handlers that use the clip read VideoToolbarState.state,
 * return silently when it is null and cast videoClip to OverlayVideoClipDescriptionImpl. Clip
 * edits copy the description with one field changed and replace it by id through updateCaption,
 * then dispatch the new list with an EditAction. Other handlers forward the clip, id or value to a
 * callback held in the state. onReplace, onReset and onPropertyChosen do not read the snapshot at
 * all.
 */
package app.editor.toolbar

import app.clip.OverlayClip
import app.clip.VideoClipDescription
import app.clicklisteners.OverlayVideoActions
import app.editor.action.EditAction
import app.editor.action2.ClipProperty
import app.editor.model.ColorAdjustment
import app.editor.model.Effect
import app.editor.model.FadeType
import app.editor.model.Framing
import app.editor.model.MaskType
import app.editor.model.Volume
import app.editor.action.FlipType
import app.timeline.ops.normalizeRotation
import app.timeline.ops.rotateClockwise
import effect.Rotation
import events.EventBatch

class OverlayVideoToolbarPresenter(
    private val state: VideoToolbarState,
) : OverlayVideoActions {

    override fun onEffectAdjusted(adjustment: ColorAdjustment, value: Float, log: Boolean) {
        val s = state.state ?: return
        // Adjustment, value and log flag pass unchanged to state.onFilterChanged.
        state.onFilterChanged(s.videoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl, adjustment, value, log)
    }

    override fun onRotationChanged(value: Float) {
        val s = state.state ?: return
        // Both this and onOpacityChanged call state.onOpacityChanged; the trailing true here,
        // against false there, is the only difference between them.
        state.onOpacityChanged(s.videoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl, value, true)
    }

    override fun onOpacityChanged(value: Float) {
        val s = state.state ?: return
        state.onOpacityChanged(s.videoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl, value, false)
    }

    override fun onVolumeChanged(value: Float) {
        // onVolumeChanged and onSpeedChanged both route to applyVolume; only onSpeedChanged sets
        // log, which wraps the action in SilentUpdate.
        applyVolume(value, log = false)
    }

    override fun onSpeedChanged(value: Float) {
        applyVolume(value, log = true)
    }

    /**
     * Writes value into the clip's speed as a Double and records OverlayVideoSpeed(value); for
     * example, 1.5f becomes speed 1.5. With log, the same action is wrapped in SilentUpdate
     * instead of being sent bare.
     */
    fun applyVolume(value: Float, log: Boolean) {
        val s    = state.state ?: return
        val clip = s.videoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl
        val action = EditAction.OverlayVideoSpeed(value)
        state.dispatcher(
            EventBatch.updateCaption(s.overlayList, clip.id,
                clip.copy(speed = value.toDouble()) as OverlayClip),
            if (log) EditAction.SilentUpdate(action) else action,
        )
    }

    override fun onDelete() {
        val s = state.state ?: return
        // Hands the uncast videoClip to onDuplicateItem; nothing is dispatched here.
        state.onDuplicateItem(s.videoClip)
    }

    /**
     * Replaces cropMode with the result of normalizeRotation and records
     * Rotation.COUNTERCLOCKWISE; the FreehandFraming cast throws if the helper returns another
     * Framing subtype.
     */
    override fun onDuplicate() {
        val s    = state.state ?: return
        val clip = s.videoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl
        state.dispatcher(
            EventBatch.updateCaption(s.overlayList, clip.id,
                clip.copy(cropMode = clip.cropMode.normalizeRotation() as Framing.FreehandFraming) as OverlayClip),
            EditAction.OverlayVideoRotated(Rotation.COUNTERCLOCKWISE))
    }

    /**
     * Toggles the horizontal flip; a second call restores the earlier value and records
     * FlipType.HORIZONTAL again.
     */
    override fun onReverse() {
        val s    = state.state ?: return
        val clip = s.videoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl
        state.dispatcher(
            EventBatch.updateCaption(s.overlayList, clip.id,
                clip.copy(isHorizontallyFlipped = !clip.isHorizontallyFlipped) as OverlayClip),
            EditAction.OverlayVideoFlipped(FlipType.HORIZONTAL))
    }

    /**
     * Same shape as onDuplicate, but uses rotateClockwise and records Rotation.CLOCKWISE.
     */
    override fun onSplit() {
        val s    = state.state ?: return
        val clip = s.videoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl
        state.dispatcher(
            EventBatch.updateCaption(s.overlayList, clip.id,
                clip.copy(cropMode = clip.cropMode.rotateClockwise() as Framing.FreehandFraming) as OverlayClip),
            EditAction.OverlayVideoRotated(Rotation.CLOCKWISE))
    }

    /**
     * Vertical counterpart of onReverse, toggling isVerticallyFlipped.
     */
    override fun onMove() {
        val s    = state.state ?: return
        val clip = s.videoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl
        state.dispatcher(
            EventBatch.updateCaption(s.overlayList, clip.id,
                clip.copy(isVerticallyFlipped = !clip.isVerticallyFlipped) as OverlayClip),
            EditAction.OverlayVideoFlipped(FlipType.VERTICAL))
    }

    override fun onReplace() {
        // Only invokes onDismiss; no snapshot is read.
        state.onDismiss()
    }

    /**
     * Sets isMuted to value rather than toggling it, so repeated calls with the same value leave
     * the clip unchanged; the action carries the same flag.
     */
    override fun onEnabledChanged(value: Boolean) {
        val s    = state.state ?: return
        val clip = s.videoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl
        state.dispatcher(
            EventBatch.updateCaption(s.overlayList, clip.id,
                clip.copy(audioSettings = clip.audioSettings.copy(isMuted = value)) as OverlayClip),
            EditAction.OverlayVideoMuted(value))
    }

    override fun onTransitionChanged(fadeType: FadeType) {
        val s = state.state ?: return
        // The fade type goes to onBackgroundChanged together with the cast clip.
        state.onBackgroundChanged(s.videoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl, fadeType)
    }

    override fun onFadeInChanged(value: Float) {
        // onFadeInChanged and onFadeOutChanged both route to applyFade, which writes volume; only
        // the SilentUpdate wrapping differs between them.
        applyFade(value, fadeIn = true)
    }

    override fun onFadeOutChanged(value: Float) {
        applyFade(value, fadeIn = false)
    }

    /**
     * A value of 50 gives Volume(0.5, 0.5), 100 leaves the volume unchanged, and 0 gives a zero
     * scale. With fadeIn the action is wrapped in SilentUpdate.
     */
    fun applyFade(value: Float, fadeIn: Boolean) {
        val s    = state.state ?: return
        // percentage to factor, applied to both axes
        val factor = value / 100.0f
        // The recorded action carries the unscaled percentage, not the factor stored on the clip.
        val action = EditAction.OverlayVideoVolume(value)
        val clip = s.videoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl
        // Copies audioSettings with only volume replaced, so isMuted and the other audio fields
        // are kept.
        state.dispatcher(
            EventBatch.updateCaption(s.overlayList, clip.id,
                clip.copy(audioSettings = clip.audioSettings.copy(volume = Volume(factor, factor))) as OverlayClip),
            if (fadeIn) EditAction.SilentUpdate(action) else action,
        )
    }

    override fun onFilterChanged(effect: Effect) {
        val s = state.state ?: return
        // Unlike the photo presenter, effect is non-null here and is passed as it is.
        state.onTextStyleChanged(s.videoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl, effect)
    }

    override fun onPlay() {
        val s = state.state ?: return
        // moveCaptionUp can return null, and then nothing is dispatched; otherwise the reordered
        // list is recorded as OverlayVideoLayout.
        val updatedAudio = EventBatch.moveCaptionUp(s.overlayList, s.selectedClipIndex, s.playhead) ?: return
        state.dispatcher(updatedAudio, EditAction.OverlayVideoLayout)
    }

    override fun onClosed() {
        val s = state.state ?: return
        // Forwards only the overlay's id to onDeleteId.
        state.onDeleteId((s.videoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl).id)
    }

    override fun onOpened() {
        val s = state.state ?: return
        // Mirrors onPlay with moveCaptionDown and the same OverlayVideoLayout action.
        val updatedAudio = EventBatch.moveCaptionDown(s.overlayList, s.selectedClipIndex, s.playhead) ?: return
        state.dispatcher(updatedAudio, EditAction.OverlayVideoLayout)
    }

    override fun onPause() {
        val s = state.state ?: return
        // The id, the playhead position and OverlayVideoPlain go to onTimelineUpdate, which builds
        // any new list itself.
        state.onTimelineUpdate((s.videoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl).id,
            s.playhead, EditAction.OverlayVideoPlain)
    }

    override fun onUndo() {
        val s = state.state ?: return
        // Dispatches the list returned by duplicateOverlay for the uncast clip, tagged
        // OverlayVideoFlat.
        state.dispatcher(EventBatch.duplicateOverlay(s.overlayList, s.videoClip), EditAction.OverlayVideoFlat)
    }

    override fun onReset() {
        // Only invokes onClose; nothing is dispatched.
        state.onClose()
    }

    override fun onCancel() {
        val s = state.state ?: return
        // removeCaption yields the list without this clip, which is recorded as
        // OverlayVideoRemoved.
        state.dispatcher(EventBatch.removeCaption(s.overlayList, (s.videoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl).id),
            EditAction.OverlayVideoRemoved)
    }

    override fun onConfirm() {
        val s = state.state ?: return
        // Splits at the playhead; the helper's result is dispatched without a null check.
        state.dispatcher(EventBatch.splitOverlay(s.overlayList, s.videoClip, s.playhead), EditAction.OverlayVideoDirect)
    }

    override fun onPropertyChosen(clipProperty: ClipProperty) {
        // Forwards the property unchanged, without reading the snapshot.
        state.onTabPicked(clipProperty)
    }

    override fun onColorChanged(maskType: MaskType) {
        val s = state.state ?: return
        // videoClip is passed uncast, since onOutlineChanged accepts any VideoClipDescription.
        state.onOutlineChanged(s.videoClip, maskType)
    }

    override fun onAudioLevelReset() {
        val s = state.state ?: return
        // Forwards only the id to onSelectId.
        state.onSelectId((s.videoClip as VideoClipDescription.OverlayVideoClipDescriptionImpl).id)
    }
}
