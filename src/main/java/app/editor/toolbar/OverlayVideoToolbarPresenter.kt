package app.editor.toolbar

import app.clip.OverlayClip
import app.clip.VideoClipDescription
import app.clicklisteners.OverlayVideoActions
import app.editor.action.EditAction
import app.editor.action2.ClipProperty
import app.editor.model.ColorAdjustment
import app.editor.model.Effect
import app.editor.model.FadeType
import app.editor.model.MaskType
import app.editor.model.Scale
import app.editor.ops.ClipOps
import app.timeline.ops.normalizeRotation
import app.timeline.ops.rotateClockwise

/**
 * Forwards overlay video toolbar events to the callbacks in VideoToolbarState. Handlers need
 * state.state to be non-null, and those that cast require videoClip to be an OverlayVideo.
 */
class OverlayVideoToolbarPresenter(
    private val state: VideoToolbarState,
) : OverlayVideoActions {

    override fun onEffectAdjusted(adjustment: ColorAdjustment, value: Float, log: Boolean) {
        val s = state.state ?: return
        state.onFilterChanged(s.videoClip, adjustment, value, log)
    }

    /**
     * Rotation and opacity events both go to onOpacityChanged. Only the final flag differs: true
     * here, false for opacity.
     */
    override fun onRotationChanged(value: Float) {
        val s = state.state ?: return
        state.onOpacityChanged(s.videoClip, value, true)
    }

    override fun onOpacityChanged(value: Float) {
        val s = state.state ?: return
        state.onOpacityChanged(s.videoClip, value, false)
    }

    override fun onVolumeChanged(value: Float) {
        applyVolume(value, log = false)
    }

    /**
     * Speed and volume both write the clip's volume field. The speed path passes log=true, so its
     * action is wrapped in SilentUpdate.
     */
    override fun onSpeedChanged(value: Float) {
        applyVolume(value, log = true)
    }

    /**
     * The Float is widened to Double for the volume field, so 0.5f is stored as 0.5. The action
     * always records the unwidened value.
     */
    fun applyVolume(value: Float, log: Boolean) {
        val s    = state.state ?: return
        val clip = s.videoClip as VideoClipDescription.OverlayVideo
        val action = EditAction.OverlayVideoSpeed(value)
        state.dispatcher(
            ClipOps.replaceClip(s.overlayList, clip.id,
                clip.copy(volume = value.toDouble()) as OverlayClip),
            if (log) EditAction.SilentUpdate(action) else action,
        )
    }

    override fun onDelete() {
        val s = state.state ?: return
        // The whole clip description is passed on, not just its id.
        state.onDuplicateItem(s.videoClip)
    }

    override fun onDuplicate() {
        val s    = state.state ?: return
        val clip = s.videoClip as VideoClipDescription.OverlayVideo
        state.dispatcher(
            ClipOps.replaceClip(s.overlayList, clip.id,
                clip.copy(cropMode = normalizeRotation(clip.cropMode)) as OverlayClip),
            EditAction.OverlayVideoRotated(2))
    }

    override fun onReverse() {
        val s    = state.state ?: return
        val clip = s.videoClip as VideoClipDescription.OverlayVideo
        state.dispatcher(
            ClipOps.replaceClip(s.overlayList, clip.id,
                clip.copy(horizontallyFlipped = !clip.horizontallyFlipped) as OverlayClip),
            EditAction.OverlayVideoFlipped(1))
    }

    override fun onSplit() {
        val s    = state.state ?: return
        val clip = s.videoClip as VideoClipDescription.OverlayVideo
        state.dispatcher(
            ClipOps.replaceClip(s.overlayList, clip.id,
                clip.copy(cropMode = rotateClockwise(clip.cropMode)) as OverlayClip),
            EditAction.OverlayVideoRotated(1))
    }

    override fun onMove() {
        val s    = state.state ?: return
        val clip = s.videoClip as VideoClipDescription.OverlayVideo
        state.dispatcher(
            ClipOps.replaceClip(s.overlayList, clip.id,
                clip.copy(verticallyFlipped = !clip.verticallyFlipped) as OverlayClip),
            EditAction.OverlayVideoFlipped(2))
    }

    override fun onReplace() {
        state.onDismiss()
    }

    override fun onEnabledChanged(value: Boolean) {
        val s    = state.state ?: return
        val clip = s.videoClip as VideoClipDescription.OverlayVideo
        // Only transform.audioEnabled changes. The action carries the new Boolean so it can record
        // both directions.
        state.dispatcher(
            ClipOps.replaceClip(s.overlayList, clip.id,
                clip.copy(transform = clip.transform.copy(audioEnabled = value)) as OverlayClip),
            EditAction.OverlayVideoMuted(value))
    }

    override fun onTransitionChanged(fadeType: FadeType) {
        val s = state.state ?: return
        state.onBackgroundChanged(s.videoClip, fadeType)
    }

    override fun onFadeInChanged(value: Float) {
        applyFade(value, fadeIn = true)
    }

    override fun onFadeOutChanged(value: Float) {
        applyFade(value, fadeIn = false)
    }

    /**
     * A value of 50 gives Scale(0.5, 0.5), 100 leaves the size unchanged, and 0 gives a zero
     * scale. With fadeIn the action is wrapped in SilentUpdate.
     */
    fun applyFade(value: Float, fadeIn: Boolean) {
        val s    = state.state ?: return
        // percentage to factor, applied to both axes
        val factor = value / 100.0f
        // The action keeps the percentage, not the derived factor.
        val action = EditAction.OverlayVideoFadeOut(value)
        val clip = s.videoClip as VideoClipDescription.OverlayVideo
        state.dispatcher(
            ClipOps.replaceClip(s.overlayList, clip.id,
                clip.copy(transform = clip.transform.copy(scale = Scale(factor, factor))) as OverlayClip),
            if (fadeIn) EditAction.SilentUpdate(action) else action,
        )
    }

    override fun onFilterChanged(effect: Effect) {
        val s = state.state ?: return
        state.onTextStyleChanged(s.videoClip, effect)
    }

    override fun onPlay() {
        val s = state.state ?: return
        // A null result from withShadow means nothing is dispatched.
        val updatedAudio = ClipOps.withShadow(s.overlayList, s.selectedClipIndex, s.playhead) ?: return
        state.dispatcher(updatedAudio, EditAction.OverlayVideoPlay)
    }

    override fun onClosed() {
        val s = state.state ?: return
        // Passes just the clip id, read through the OverlayVideo cast.
        state.onDeleteId((s.videoClip as VideoClipDescription.OverlayVideo).id)
    }

    override fun onOpened() {
        val s = state.state ?: return
        // A null result from withAlignment means nothing is dispatched.
        val updatedAudio = ClipOps.withAlignment(s.overlayList, s.selectedClipIndex, s.playhead) ?: return
        state.dispatcher(updatedAudio, EditAction.OverlayVideoOpened)
    }

    override fun onPause() {
        val s = state.state ?: return
        // The timeline callback gets the clip id and the current playhead position.
        state.onTimelineUpdate((s.videoClip as VideoClipDescription.OverlayVideo).id,
            s.playhead, EditAction.OverlayVideoTimelineUpdate)
    }

    override fun onUndo() {
        val s = state.state ?: return
        state.dispatcher(ClipOps.withBlur(s.overlayList, s.videoClip, false), EditAction.OverlayVideoUndo)
    }

    override fun onRedo() {
        state.onClose()
    }

    override fun onCancel() {
        val s = state.state ?: return
        // withBackground takes the clip id, not the clip itself.
        state.dispatcher(ClipOps.withBackground(s.overlayList, (s.videoClip as VideoClipDescription.OverlayVideo).id),
            EditAction.Cancel)
    }

    override fun onConfirm() {
        val s = state.state ?: return
        // withOpacity uses the current playhead and always yields a list, so this always
        // dispatches once state is set.
        state.dispatcher(ClipOps.withOpacity(s.overlayList, s.videoClip, s.playhead), EditAction.OverlayVideoConfirm)
    }

    override fun onPropertyChosen(clipProperty: ClipProperty) {
        state.onTabPicked(clipProperty)
    }

    override fun onColorChanged(maskType: MaskType) {
        val s = state.state ?: return
        state.onOutlineChanged(s.videoClip, maskType)
    }

    override fun onAudioLevelReset() {
        val s = state.state ?: return
        state.onSelectId((s.videoClip as VideoClipDescription.OverlayVideo).id)
    }
}
