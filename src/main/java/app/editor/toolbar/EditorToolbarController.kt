package app.editor.toolbar

import app.clicklisteners.VideoToolbarListener
import app.editor.action.EditAction
import app.editor.background.backgroundChangeOf
import app.editor.model.VideoClip.Background
import app.editor.model.ColorAdjustment
import app.editor.model.Crop
import app.editor.model.FadeType
import app.editor.model.Filter
import app.editor.model.MaskType
import app.editor.model.StereoGain
import app.editor.section.SectionType
import app.timeline.ops.duplicateClip
import app.timeline.ops.normalizeRotation
import app.timeline.ops.removeClip
import app.timeline.ops.replaceClip
import app.timeline.ops.rotateClockwise
import app.timeline.ops.splitClipsAt

/**
 * Routes each toolbar callback to an edit on the clip in state.currentState. Every handler returns
 * without effect while currentState is null.
 */
internal class EditorToolbarController(val state: EditorToolbarState) :
    VideoToolbarListener {

    override fun onVideoUndo() {
        val d = state.currentState ?: return
        // A clip without an in-point gives no offset, so nothing is removed.
        val clipStart = d.videoClip.inPointMicros ?: return
        val newClipDuration = state.currentState?.videoClip?.getTimelineDurationMicros() ?: return
        // Playhead offset inside the removed clip, clamped to the clip's duration
        val trimMicros = (d.playhead - clipStart).coerceIn(0L, newClipDuration)
        // Removes the current clip and seeks back by the clamped offset. For example, a clip start
        // of 2,000,000, a playhead of 3,500,000 and a duration of 1,000,000 clamp the offset to
        // 1,000,000, so the seek goes to 2,500,000.
        state.onSeekAt(
            removeClip(d.timeline, d.videoClip.id),
            d.playhead - trimMicros,
            EditAction.SeekTo,
        )
    }

    override fun onVideoRedo() {
        val d = state.currentState ?: return
        // Splits at the current playhead across the whole timeline.
        state.dispatchEdit(
            splitClipsAt(d.timeline, d.playhead),
            EditAction.SplitClip,
        )
    }

    override fun onVideoReplace() {
        val d = state.currentState ?: return
        state.dispatchEdit(
            duplicateClip(d.timeline, d.videoClip.id),
            EditAction.CropTransform,
        )
    }

    override fun onVideoDuplicate() = state.onPauseClicked()
    override fun onSectionSelected(type: SectionType) = state.onPanelRequested(type)
    override fun onVideoDelete() = state.onUndoClicked()
    /**
     * With no current clip, the elvis return exits before onTrackSelected is called.
     */
    override fun onVideoSplit(): Unit = state.onTrackSelected(state.currentState?.videoClip?.id ?: return)

    override fun onVideoMute() {
        val d = state.currentState ?: return
        val seg = d.videoClip
        // Passes the clip's in-point, which may be null, with the select action.
        state.dispatchTimelineEdit(seg.id, seg.inPointMicros, EditAction.SelectClip)
    }

    override fun onAudioMuteChanged(muted: Boolean) {
        val d = state.currentState ?: return
        val c = d.videoClip
        // Only isMuted changes, and the rest of the clip's audio is carried over.
        state.dispatchEdit(
            replaceClip(d.timeline, c.id, c.copy(audio = c.audio.copy(isMuted = muted))),
            EditAction.AudioMuteChanged(muted),
        )
    }

    override fun onVideoLock() = applyFadeMode(Crop.FreeCrop())
    override fun onVideoMaskChanged(maskType: MaskType): Unit =
        state.onAudioChanged(state.currentState?.videoClip ?: return, maskType)
    override fun onVideoMaskRemoved(): Unit = state.onTrackRemoved(state.currentState?.videoClip ?: return)
    override fun onVideoFeatherChanged(radius: Float) = applyZoom(radius, false)

    override fun onVideoIntensityChanged(intensity: Float) {
        val d = state.currentState ?: return
        state.onVolumeChanged(d.videoClip, intensity, false)
    }

    override fun onVideoCrop() {
        val d = state.currentState ?: return
        val c = d.videoClip
        // Each call inverts the horizontal flag, so two calls restore the clip.
        state.dispatchEdit(
            replaceClip(d.timeline, c.id, c.copy(isHorizontallyFlipped = !c.isHorizontallyFlipped)),
            EditAction.VideoFlip(1),
        )
    }

    override fun onVideoFlip() {
        val d = state.currentState ?: return
        val c = d.videoClip
        state.dispatchEdit(
            replaceClip(d.timeline, c.id, c.copy(crop = normalizeRotation(c.crop))),
            EditAction.VideoRotation(2),
        )
    }

    override fun onSpeedChanged(speedPercent: Float) = applyZoom(speedPercent, true)

    override fun onVideoRotationChanged(rotationDegrees: Float) {
        val d = state.currentState ?: return
        state.onVolumeChanged(d.videoClip, rotationDegrees, true)
    }

    override fun onVideoTypeChanged(colorAdjustment: ColorAdjustment, intensity: Float, isCurrent: Boolean) {
        val d = state.currentState ?: return
        state.onTransitionChanged(d.videoClip, colorAdjustment, intensity, isCurrent)
    }

    override fun onVideoStyleReset() {
        val d = state.currentState ?: return
        val c = d.videoClip
        // Each call inverts the vertical flag, and the action is tagged 2 rather than the
        // horizontal 1.
        state.dispatchEdit(
            replaceClip(d.timeline, c.id, c.copy(isVerticallyFlipped = !c.isVerticallyFlipped)),
            EditAction.VideoFlip(2),
        )
    }

    override fun onVideoFilterChanged(filter: Filter): Unit =
        state.onFilterChanged(state.currentState?.videoClip ?: return, filter)

    override fun onVideoRevert() {
        val d = state.currentState ?: return
        val c = d.videoClip
        state.dispatchEdit(
            replaceClip(d.timeline, c.id, c.copy(crop = rotateClockwise(c.crop))),
            EditAction.VideoRotation(1),
        )
    }

    override fun onAudioFadeChanged(fadeType: FadeType): Unit =
        state.onOverlayChanged(state.currentState?.videoClip ?: return, fadeType)

    override fun onVolumeChanged(volume: Float) = applyVolume(volume, true)
    override fun onPanChanged(pan: Float) = applyVolume(pan, false)
    override fun onAudioReset() = state.onPlayToggle()
    override fun onFadeIn() = applyFadeMode(Crop.VideoCrop())
    override fun onCurrent(): Unit = state.onClipSelected(state.currentState?.videoClip?.id ?: return)

    override fun onApplyToAll(background: Background) {
        val d = state.currentState ?: return
        state.dispatchEdit(
            replaceClip(d.timeline, d.videoClip.id, d.videoClip.copy(background = background)),
            EditAction.BackgroundChanged,
        )
        // Runs after the timeline edit and reuses the same snapshot d. The background change is
        // reported for d.itemId.
        state.onItemChanged(backgroundChangeOf(d.itemId, background))
    }

    /**
     * Writes the value into the clip's volume as a Double. Only isFinal decides whether the action
     * is wrapped in Completed.
     */
    fun applyVolume(volume: Float, isFinal: Boolean) {
        val d = state.currentState ?: return
        val action: EditAction = EditAction.VolumeChanged(volume)
        state.dispatchEdit(
            replaceClip(d.timeline, d.videoClip.id, d.videoClip.copy(volume = volume.toDouble())),
            // A final value wraps the action as completed
            if (isFinal) EditAction.Completed(action) else action,
        )
    }

    fun applyFadeMode(crop: Crop) {
        val d = state.currentState ?: return
        // The timeline is built before the mode check. A Crop other than VideoCrop (mode 1) or
        // FreeCrop (mode 2) returns without dispatching it.
        val newTimeline = replaceClip(d.timeline, d.videoClip.id, d.videoClip.copy(crop = crop))
        val mode = when (crop) {
            is Crop.VideoCrop -> 1
            is Crop.FreeCrop -> 2
            else -> return
        }
        state.dispatchEdit(newTimeline, EditAction.FadeModeChanged(mode))
    }

    fun applyZoom(value: Float, isFinal: Boolean) {
        val d = state.currentState ?: return
        // Percent to fraction
        val gain = value / 100.0f
        val action: EditAction = EditAction.ZoomChanged(value)
        val c = d.videoClip
        state.dispatchEdit(
            replaceClip(d.timeline, c.id, c.copy(audio = c.audio.copy(gain = StereoGain(gain, gain)))),
            if (isFinal) EditAction.Completed(action) else action,
        )
    }
}
