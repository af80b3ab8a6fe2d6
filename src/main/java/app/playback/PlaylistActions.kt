package app.playback

import app.editor.action.EditAction
import app.editor.model.MediaFile.AudioType
import app.editor.ui.PlaybackControlListener

/**
 * The audio clip's shortcut menu items as edits of the audio tracks; splitting is reported as it
 * is. Each edit is recorded as the action of the clip's kind: voice recording, extracted audio or
 * music.
 */
class PlaylistActions(private val context: PlaylistState) : PlaybackControlListener {
    // Delete
    override fun onPlayClicked() {
        val state = context.current ?: return
        val tracks = state.trackDescription.map { track ->
            if (track == state.audioTrack) track.withClips(track.clips.filter { it.id != state.audioClip.id }) else track
        }
        context.loopState(tracks, actionFor(state.audioClip.asset.audioType, EditAction.MusicRemoved, EditAction.VoiceRecordingRemoved, EditAction.ExtractedAudioRemoved))
    }

    // Split
    override fun onPauseClicked() = context.shuffleState()

    /**
     * Duplicate: the copy starts where the clip ends, on a track of its own right after the
     * clip's track.
     */
    override fun onStopClicked() {
        val state = context.current ?: return
        val copy = state.audioClip.copyWith(inPointMicros = state.audioClip.endMicros)
        val tracks = state.trackDescription.flatMap { track ->
            if (track == state.audioTrack) listOf(track, track.withClips(listOf(copy))) else listOf(track)
        }
        context.loopState(tracks, actionFor(state.audioClip.asset.audioType, EditAction.MusicFlat, EditAction.VoiceRecordingFlat, EditAction.ExtractedAudioFlat))
    }

    // Mute: only the muted flag of the clip changes
    override fun onLockChanged(locked: Boolean) {
        val state = context.current ?: return
        val clip = state.audioClip.copyWith(audioSettings = state.audioClip.audioSettings?.copy(isMuted = locked))
        val tracks = state.trackDescription.map { track ->
            if (track == state.audioTrack) track.withClips(track.clips.map { if (it.id == clip.id) clip else it }) else track
        }
        context.loopState(
            tracks,
            actionFor(state.audioClip.asset.audioType, EditAction.MusicMuted(locked), EditAction.VoiceRecordingMuted(locked), EditAction.ExtractedAudioMuted(locked))
        )
    }

    private fun actionFor(type: AudioType, music: EditAction, voiceRecording: EditAction, extracted: EditAction) =
        when (type) {
            AudioType.RECORDED -> voiceRecording
            AudioType.EXTRACTED -> extracted
            else -> music
        }
}
