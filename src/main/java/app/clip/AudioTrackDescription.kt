/*
 * Describes an audio track as its list of clip descriptions. withClips yields a new description
 * instead of changing the existing one.
 */
package app.clip

import app.editor.model.AudioTrack
import app.editor.model.TimelineClip

sealed class AudioTrackDescription {
    abstract fun withClips(clips: List<AudioClipDescription>): AudioTrackDescription

    abstract val clips: List<AudioClipDescription>
    data class InputAudioTrackDescriptionImpl<AudioClipType : TimelineClip>(
        val id: String,
        override val clips: List<AudioClipDescription>,
        internal val track: AudioTrack<AudioClipType>?
    ) : AudioTrackDescription() {
        // This is the data-class copy, so id and the nullable track carry over unchanged and only
        // clips is replaced.
        override fun withClips(clips: List<AudioClipDescription>) =
            copy(clips = clips)
    }

    companion object
}
