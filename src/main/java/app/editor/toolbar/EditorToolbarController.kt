/*
 * Turns video-toolbar callbacks into edits on the selected clip. Each handler reads
 * state.currentState and stops when it, or a field it needs, is null. Editing handlers build a new
 * track description with the timeline ops (remove, split, duplicate, replace) and pass it, with an
 * EditAction, to a callback in EditorToolbarState. The other handlers forward straight to a state
 * callback. The helpers at the end replace the clip with a changed copy, and the slider ones
 * choose a plain or SilentUpdate-wrapped action from isFinal.
 */
package app.editor.toolbar

import app.clicklisteners.VideoToolbarListener
import app.editor.action.EditAction
import app.util2.BackgroundPreferences
import app.editor.model.VideoClip.Background
import app.editor.model.ColorAdjustment
import app.editor.model.Framing
import app.editor.model.FadeType
import app.editor.model.Effect
import app.editor.model.MaskType
import app.editor.model.Volume
import app.editor.action2.ClipProperty
import app.editor.action.FlipType
import app.project.entity.CropType
import effect.Rotation
import app.timeline.ops.duplicateClip
import app.timeline.ops.normalizeRotation
import app.timeline.ops.removeClip
import app.timeline.ops.replaceClip
import app.timeline.ops.rotateClockwise
import app.timeline.ops.splitClipsAt

/**
 * Keeps no state of its own; every read and write goes through state, so nothing happens until
 * state.currentState has been set.
 */
internal class EditorToolbarController(val state: EditorToolbarState) :
    VideoToolbarListener {

    override fun onVideoUndo() {
        val d = state.currentState ?: return
        // A clip without an in point returns before anything is removed.
        val clipStart = d.videoClip.inPointMicros ?: return
        val newClipDuration = state.currentState?.videoClip?.durationOnTimelineMicros ?: return
        // Playhead offset inside the removed clip, clamped to the clip's duration
        val trimMicros = (d.playhead - clipStart).coerceIn(0L, newClipDuration)
        // Example: a clip starting at 2,000,000 µs and lasting 1,000,000 µs, with the playhead at
        // 5,000,000, gives a trim of 1,000,000 and a seek to 4,000,000. A playhead before the clip
        // start clamps the trim to 0, so the playhead stays where it is.
        state.onSeekAt(
            d.trackDescription.removeClip(d.videoClip.id),
            d.playhead - trimMicros,
            EditAction.VideoRemoved,
        )
    }

    override fun onVideoRedo() {
        val d = state.currentState ?: return
        state.dispatchEdit(
            d.trackDescription.splitClipsAt(d.playhead),
            EditAction.VideoInstant,
        )
    }

    override fun onVideoReplace() {
        val d = state.currentState ?: return
        state.dispatchEdit(
            d.trackDescription.duplicateClip(d.videoClip.id),
            EditAction.VideoFlat,
        )
    }

    /**
     * These handlers ignore the clip and only forward to a state callback. onVideoSplit passes the
     * selected clip's id to onTrackSelected and does nothing when there is no selection.
     */
    override fun onVideoDuplicate() = state.onPauseClicked()
    override fun onSectionSelected(section: ClipProperty) = state.onPanelRequested(section)
    override fun onVideoDelete() = state.onUndoClicked()
    override fun onVideoSplit() { state.onTrackSelected(state.currentState?.videoClip?.id ?: return) }

    override fun onVideoMute() {
        val d = state.currentState ?: return
        val seg = d.videoClip
        // Sends the clip id and in point rather than a new track description, leaving the timeline
        // change to dispatchTimelineEdit.
        state.dispatchTimelineEdit(seg.id, seg.inPointMicros, EditAction.VideoKeyed)
    }

    override fun onAudioMuteChanged(muted: Boolean) {
        val d = state.currentState ?: return
        val c = d.videoClip
        state.dispatchEdit(
            d.trackDescription.replaceClip(c.id, c.copyWith(audioSettings = c.audioSettings.copy(isMuted = muted))),
            EditAction.VideoMuted(muted),
        )
    }

    /**
     * Lock applies fill framing through applyFadeMode; onKeyframeAdded below applies fit framing
     * the same way.
     */
    override fun onVideoLock() = applyFadeMode(Framing.FillFraming())
    override fun onVideoMaskChanged(maskType: MaskType) {
        state.onAudioChanged(state.currentState?.videoClip ?: return, maskType) }
    override fun onVideoMaskRemoved() { state.onTrackRemoved(state.currentState?.videoClip ?: return) }
    /**
     * Feather and speed both go to applyZoom, the audio-volume helper: feather sends a non-final
     * value, speed a final one.
     */
    override fun onVideoFeatherChanged(fade: Float) = applyZoom(fade, false)

    override fun onVideoIntensityChanged(fade: Float) {
        val d = state.currentState ?: return
        // The intensity pair forwards the slider value to onVolumeChanged with the last flag false
        // here and true in onVideoIntensityChanging.
        state.onVolumeChanged(d.videoClip, fade, false)
    }

    override fun onVideoCrop() {
        val d = state.currentState ?: return
        val c = d.videoClip
        state.dispatchEdit(
            d.trackDescription.replaceClip(c.id, c.copyWith(isHorizontallyFlipped = !c.isHorizontallyFlipped)),
            EditAction.VideoFlip(FlipType.HORIZONTAL),
        )
    }

    override fun onVideoFlip() {
        val d = state.currentState ?: return
        val c = d.videoClip
        state.dispatchEdit(
            d.trackDescription.replaceClip(c.id, c.copyWith(cropMode = c.cropMode.normalizeRotation())),
            EditAction.VideoRotation(Rotation.COUNTERCLOCKWISE),
        )
    }

    override fun onSpeedChanged(speed: Float) = applyZoom(speed, true)

    override fun onVideoIntensityChanging(intensity: Float) {
        val d = state.currentState ?: return
        state.onVolumeChanged(d.videoClip, intensity, true)
    }

    override fun onVideoTypeChanged(effect: ColorAdjustment, value: Float, isFinal: Boolean) {
        val d = state.currentState ?: return
        state.onTransitionChanged(d.videoClip, effect, value, isFinal)
    }

    override fun onVideoStyleReset() {
        val d = state.currentState ?: return
        val c = d.videoClip
        state.dispatchEdit(
            d.trackDescription.replaceClip(c.id, c.copyWith(isVerticallyFlipped = !c.isVerticallyFlipped)),
            EditAction.VideoFlip(FlipType.VERTICAL),
        )
    }

    override fun onVideoFilterChanged(filter: Effect?) {
        // A null filter is ignored in the same way as a missing clip.
        state.onFilterChanged(state.currentState?.videoClip ?: return, filter ?: return) }

    override fun onVideoRevert() {
        val d = state.currentState ?: return
        val c = d.videoClip
        state.dispatchEdit(
            d.trackDescription.replaceClip(c.id, c.copyWith(cropMode = c.cropMode.rotateClockwise())),
            EditAction.VideoRotation(Rotation.CLOCKWISE),
        )
    }

    override fun onAudioFadeChanged(fadeType: FadeType) {
        state.onOverlayChanged(state.currentState?.videoClip ?: return, fadeType) }

    /**
     * Volume and pan both go to applyVolume, the speed helper: volume as final, pan as non-final.
     */
    override fun onVolumeChanged(volume: Float) = applyVolume(volume, true)
    override fun onPanChanged(pan: Float) = applyVolume(pan, false)
    override fun onAudioReset() = state.onPlayToggle()
    override fun onKeyframeAdded() = applyFadeMode(Framing.FitFraming())
    override fun onKeyframeRemoved() { state.onClipSelected(state.currentState?.videoClip?.id ?: return) }

    override fun onKeyframeSelected(keyframeBackground: Background) {
        val background = keyframeBackground
        val d = state.currentState ?: return
        state.dispatchEdit(
            d.trackDescription.replaceClip(d.videoClip.id, d.videoClip.copyWith(background = background)),
            EditAction.VideoPlain,
        )
        // Runs after the timeline dispatch and stores the same background in the project
        // preferences, so the choice is kept in both the clip and the preferences.
        state.onItemChanged(BackgroundPreferences.withBackground(d.projectPreferences, background))
    }

    /**
     * Writes the speed slider's value into the clip's speed as a Double. Only isFinal decides
     * whether the action is wrapped in Completed.
     */
    fun applyVolume(volume: Float, isFinal: Boolean) {
        val d = state.currentState ?: return
        // The action keeps the raw Float, while the clip receives it widened to Double.
        val action: EditAction = EditAction.VideoSpeed(volume)
        state.dispatchEdit(
            d.trackDescription.replaceClip(d.videoClip.id, d.videoClip.copyWith(speed = volume.toDouble())),
            // A final value wraps the action as completed
            if (isFinal) EditAction.SilentUpdate(action) else action,
        )
    }

    fun applyFadeMode(crop: Framing) {
        val d = state.currentState ?: return
        // The new timeline is built before the framing type is checked; any Framing other than fit
        // or fill returns below, and nothing is dispatched.
        val newTimeline = d.trackDescription.replaceClip(d.videoClip.id, d.videoClip.copyWith(cropMode = crop))
        val mode = when (crop) {
            is Framing.FitFraming -> CropType.FIT
            is Framing.FillFraming -> CropType.FILL
            else -> return
        }
        state.dispatchEdit(newTimeline, EditAction.VideoCrop(mode))
    }

    fun applyZoom(value: Float, isFinal: Boolean) {
        val d = state.currentState ?: return
        // Percent to fraction
        val gain = value / 100.0f
        // Example: a value of 50 sets both volume channels to 0.5, while the action records 50.
        val action: EditAction = EditAction.VideoVolume(value)
        val c = d.videoClip
        state.dispatchEdit(
            d.trackDescription.replaceClip(c.id, c.copyWith(audioSettings = c.audioSettings.copy(volume = Volume(gain, gain)))),
            if (isFinal) EditAction.SilentUpdate(action) else action,
        )
    }
}
