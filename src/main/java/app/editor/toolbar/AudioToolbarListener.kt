/*
 * Turns audio-toolbar events into timeline edits on the selected audio clip. Each edit handler
 * reads owner.state and returns at once if it is null. It then builds a new track list with the
 * timeline ops and passes it to owner.onTrackAction. The EditAction it sends is chosen by the
 * clip's audio type: EXTRACTED, RECORDED, or any other type. Close, reset, property and transition
 * events go straight to the matching ToolbarCallbacks function. Volume and speed changes run
 * through updateVolume and updateSpeed, where a flag decides whether the action is wrapped in
 * EditAction.SilentUpdate.
 */
package app.editor.toolbar

import app.clicklisteners.AudioToolbarActions
import app.editor.action.EditAction
import app.editor.action2.ClipProperty
import app.editor.model.MediaFile.AudioType
import app.editor.model.FadeType
import app.editor.model.Volume
import app.timeline.ops.removeTrack
import app.timeline.ops.replaceClip
import app.timeline.ops.replaceTrack
import app.timeline.ops.splitClipAtEnd
import app.timeline.ops.splitClipAtTime

class AudioToolbarListener(
    private val owner: ToolbarCallbacks
) : AudioToolbarActions {

    override fun onSplitClicked() {
        val state = owner.state ?: return
        // Every audio type other than EXTRACTED or RECORDED takes the Music action, and the same
        // three-way choice recurs in each edit handler below.
        val action = when (state.audioClip.asset.audioType) {
            AudioType.EXTRACTED -> EditAction.ExtractedAudioDirect
            AudioType.RECORDED -> EditAction.VoiceRecordingDirect
            else -> EditAction.MusicDirect
        }
        // The track holding the clip is split at the current playhead, and the whole updated list
        // is passed on, not just the changed track.
        owner.onTrackAction(
            state.trackDescriptionList.splitClipAtTime(state.trackDescription, state.playhead),
            action
        )
    }

    override fun onMuteToggled() {
        val state = owner.state ?: return
        val action = when (state.audioClip.asset.audioType) {
            AudioType.EXTRACTED -> EditAction.ExtractedAudioRemoved
            AudioType.RECORDED -> EditAction.VoiceRecordingRemoved
            else -> EditAction.MusicRemoved
        }
        // The whole track description that holds the clip leaves the list, not only the clip.
        owner.onTrackAction(
            state.trackDescriptionList.removeTrack(state.trackDescription),
            action
        )
    }

    override fun onReplaceClicked() {
        val state = owner.state ?: return
        val action = when (state.audioClip.asset.audioType) {
            AudioType.EXTRACTED -> EditAction.ExtractedAudioFlat
            AudioType.RECORDED -> EditAction.VoiceRecordingFlat
            else -> EditAction.MusicFlat
        }
        owner.onTrackAction(
            state.trackDescriptionList.splitClipAtEnd(
                state.trackDescription,
                state.audioClip.id
            ),
            action
        )
    }

    override fun onClosed() {
        owner.onPrimaryAction()
    }

    override fun onPropertySelected(property: ClipProperty) {
        owner.onHintShown(property)
    }

    override fun onReset() {
        owner.state?.let {
            owner.onClipSelected(it.audioClip.id)
        }
    }

    override fun onTransitionChanged(fade: FadeType) {
        val state = owner.state ?: return
        owner.onTransitionChanged(state.audioClip, fade)
    }

    override fun onEnabledChanged(isMuted: Boolean) {
        val state = owner.state ?: return
        val action = when (state.audioClip.asset.audioType) {
            AudioType.EXTRACTED -> EditAction.ExtractedAudioMuted(isMuted)
            AudioType.RECORDED -> EditAction.VoiceRecordingMuted(isMuted)
            else -> EditAction.MusicMuted(isMuted)
        }
        // Only the muted flag of the clip's audio settings changes; a clip whose audioSettings is
        // null passes null to copyWith instead of new settings.
        owner.onTrackAction(
            state.trackDescriptionList.replaceTrack(
                trackDescriptionId = state.trackDescription.id,
                newTrack = state.trackDescription.replaceClip(
                    state.audioClip.id,
                    state.audioClip.copyWith(
                        audioSettings = state.audioClip.audioSettings?.copy(
                            isMuted = isMuted
                        )
                    )
                )
            ),
            action
        )
    }

    fun updateVolume(volume: Float, isSilent: Boolean) {
        val state = owner.state ?: return
        // The stored volume is the incoming value divided by 100, so 50 becomes 0.5 for both sides
        // of Volume, while the action keeps the undivided 50.
        val actualVolume = volume / 100
        val action = when (state.audioClip.asset.audioType) {
            AudioType.EXTRACTED -> EditAction.ExtractedAudioVolume(volume)
            AudioType.RECORDED -> EditAction.VoiceRecordingVolume(volume)
            else -> EditAction.MusicVolume(volume)
        }
        // The edited clip replaces the old one in its track by id, and that track replaces the old
        // one in the list by id; with isSilent true the action is wrapped in SilentUpdate.
        owner.onTrackAction(
            state.trackDescriptionList.replaceTrack(
                trackDescriptionId = state.trackDescription.id,
                newTrack = state.trackDescription.replaceClip(
                    state.audioClip.id,
                    state.audioClip.copyWith(
                        audioSettings = state.audioClip.audioSettings?.copy(
                            volume = Volume(actualVolume, actualVolume)
                        )
                    )
                )
            ),
            if (isSilent) EditAction.SilentUpdate(action) else action
        )
    }

    fun updateSpeed(speed: Float, isSilent: Boolean) {
        val state = owner.state ?: return
        val action = when (state.audioClip.asset.audioType) {
            AudioType.EXTRACTED -> EditAction.ExtractedAudioSpeed(speed)
            AudioType.RECORDED -> EditAction.VoiceRecordingSpeed(speed)
            else -> EditAction.MusicSpeed(speed)
        }
        // Speed is stored on the clip as a Double, while the action keeps the Float.
        owner.onTrackAction(
            state.trackDescriptionList.replaceTrack(
                trackDescriptionId = state.trackDescription.id,
                newTrack = state.trackDescription.replaceClip(
                    state.audioClip.id,
                    state.audioClip.copyWith(
                        speed = speed.toDouble()
                    )
                )
            ),
            if (isSilent) EditAction.SilentUpdate(action) else action
        )
    }

    /**
     * Pan events reuse the volume path marked silent, and onVolumeChanged below sends the same
     * edit unwrapped.
     */
    override fun onPanChanged(volume: Float) {
        updateVolume(volume, true)
    }

    override fun onVolumeChanged(volume: Float) {
        updateVolume(volume, false)
    }

    /**
     * Fade-out and fade-in both set the clip speed, and only fade-out is marked silent.
     */
    override fun onFadeOutChanged(speed: Float) {
        updateSpeed(speed, true)
    }

    override fun onFadeInChanged(speed: Float) {
        updateSpeed(speed, false)
    }

    override fun onReplace() {
        owner.onSecondaryAction()
    }
}
