package app.editor.toolbar

import app.clicklisteners.AudioToolbarActions
import app.editor.action.EditAction
import app.editor.action2.ClipProperty
import app.editor.model.AudioSource
import app.editor.model.FadeType
import app.editor.model.Volume
import app.timeline.ops.removeTrack
import app.timeline.ops.replaceClip
import app.timeline.ops.replaceTrack
import app.timeline.ops.splitClipAtEnd
import app.timeline.ops.splitClipAtTime

/**
 * Every handler does nothing while owner.state is null. Each edit builds a new track list and
 * passes it to owner.onTrackAction with an EditAction.
 */
class AudioToolbarListener(
    private val owner: ToolbarCallbacks
) : AudioToolbarActions {

    override fun onSplitClicked() {
        val state = owner.state ?: return
        // EXTRACTED and VOICE_RECORDING get their own actions; every other source type is reported
        // as music.
        val action = when (state.audioClip.source.type) {
            AudioSource.Type.EXTRACTED -> EditAction.EXTRACTED_AUDIO_CLIP_TRACK_SPLIT
            AudioSource.Type.VOICE_RECORDING -> EditAction.VOICE_CLIP_TRACK_SPLIT
            else -> EditAction.MUSIC_CLIP_TRACK_SPLIT
        }
        owner.onTrackAction(
            state.trackDescriptionList.splitClipAtTime(state.trackDescription, state.playhead),
            action
        )
    }

    override fun onDeleteClicked() {
        val state = owner.state ?: return
        val action = when (state.audioClip.source.type) {
            AudioSource.Type.EXTRACTED -> EditAction.EXTRACTED_AUDIO_CLIP_TRACK_REMOVE
            AudioSource.Type.VOICE_RECORDING -> EditAction.VOICE_CLIP_TRACK_REMOVE
            else -> EditAction.MUSIC_CLIP_TRACK_REMOVE
        }
        owner.onTrackAction(
            state.trackDescriptionList.removeTrack(state.trackDescription),
            action
        )
    }

    override fun onReplaceClicked() {
        val state = owner.state ?: return
        val action = when (state.audioClip.source.type) {
            AudioSource.Type.EXTRACTED -> EditAction.EXTRACTED_AUDIO_CLIP_REPLACE
            AudioSource.Type.VOICE_RECORDING -> EditAction.VOICE_CLIP_REPLACE
            else -> EditAction.MUSIC_CLIP_REPLACE
        }
        owner.onTrackAction(
            state.trackDescriptionList.splitClipAtEnd(
                state.trackDescription,
                state.audioClip.id
            ),
            action
        )
    }

    override fun onPrimaryActionClicked() {
        owner.onPrimaryAction()
    }

    override fun onPropertyClicked(property: ClipProperty) {
        owner.onHintShown(property)
    }

    override fun onClipClicked() {
        owner.state?.let {
            owner.onClipSelected(it.audioClip.id)
        }
    }

    override fun onFadeSelected(fade: FadeType) {
        val state = owner.state ?: return
        owner.onTransitionChanged(state.audioClip, fade)
    }

    override fun onMuteChanged(isMuted: Boolean) {
        val state = owner.state ?: return
        val action = when (state.audioClip.source.type) {
            AudioSource.Type.EXTRACTED -> EditAction.EXTRACTED_AUDIO_CLIP_MUTED(isMuted)
            AudioSource.Type.VOICE_RECORDING -> EditAction.VOICE_CLIP_MUTED(isMuted)
            else -> EditAction.MUSIC_CLIP_MUTED(isMuted)
        }
        // The clip is replaced inside its track and that track inside the list, so only this
        // clip's mute flag changes.
        owner.onTrackAction(
            state.trackDescriptionList.replaceTrack(
                trackDescriptionId = state.trackDescription.id(),
                newTrack = state.trackDescription.replaceClip(
                    state.audioClip.id,
                    state.audioClip.copy(
                        audioSettings = state.audioClip.audioSettings.copy(
                            isMuted = isMuted
                        )
                    )
                )
            ),
            action
        )
    }

    /**
     * The volume comes in as a percentage and is divided by 100. For example, 50 becomes 0.5 and
     * is stored as both values of Volume. The EditAction still records the raw 50.
     */
    fun updateVolume(volume: Float, isSilent: Boolean) {
        val state = owner.state ?: return
        val actualVolume = volume / 100
        val action = when (state.audioClip.source.type) {
            AudioSource.Type.EXTRACTED -> EditAction.EXTRACTED_AUDIO_CLIP_VOLUME(volume)
            AudioSource.Type.VOICE_RECORDING -> EditAction.VOICE_CLIP_VOLUME(volume)
            else -> EditAction.MUSIC_CLIP_VOLUME(volume)
        }
        owner.onTrackAction(
            state.trackDescriptionList.replaceTrack(
                trackDescriptionId = state.trackDescription.id(),
                newTrack = state.trackDescription.replaceClip(
                    state.audioClip.id,
                    state.audioClip.copy(
                        audioSettings = state.audioClip.audioSettings.copy(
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
        val action = when (state.audioClip.source.type) {
            AudioSource.Type.EXTRACTED -> EditAction.EXTRACTED_AUDIO_CLIP_PLAYBACK_SPEED(speed)
            AudioSource.Type.VOICE_RECORDING -> EditAction.VOICE_CLIP_PLAYBACK_SPEED(speed)
            else -> EditAction.MUSIC_CLIP_PLAYBACK_SPEED(speed)
        }
        owner.onTrackAction(
            state.trackDescriptionList.replaceTrack(
                trackDescriptionId = state.trackDescription.id(),
                newTrack = state.trackDescription.replaceClip(
                    state.audioClip.id,
                    state.audioClip.copy(
                        speed = speed.toDouble()
                    )
                )
            ),
            if (isSilent) EditAction.SilentUpdate(action) else action
        )
    }

    override fun onVolumeChanging(volume: Float) {
        updateVolume(volume, true)
    }

    override fun onVolumeChanged(volume: Float) {
        updateVolume(volume, false)
    }

    override fun onSpeedChanging(speed: Float) {
        updateSpeed(speed, true)
    }

    override fun onSpeedChanged(speed: Float) {
        updateSpeed(speed, false)
    }

    override fun onSecondaryActionClicked() {
        owner.onSecondaryAction()
    }
}
