/*
 * Describes an audio track as an id and its clip descriptions. The output form is built from an
 * AudioTrack by reading each clip's outputDescription, and copy turns it into an
 * AudioTrackDescription.InputAudioTrackDescriptionImpl that keeps the same id and track.
 */
package app.clip

import app.editor.model.AudioTrack
import app.editor.model.TimelineClip

sealed class AudioTrackDescription2 {
    abstract val clips: List<AudioClipDescription2>

    abstract val id: String

    /**
     * When no clips are given, each current clip is converted through toTimelineItem, so copy()
     * alone gives the input form of the same clips in the same order.
     */
    abstract fun copy(clips: List<AudioClipDescription> = this.clips.map(AudioClipDescription2::toTimelineItem)): AudioTrackDescription

    data class OutputAudioTrackDescriptionImpl<AudioClipType: TimelineClip>(
        override val id: String,
        override val clips: List<AudioClipDescription2>,
        private val track: AudioTrack<AudioClipType>,
    ) : AudioTrackDescription2() {

        // Takes the id and the clip descriptions from the track as they are now
        constructor(track: AudioTrack<AudioClipType>) : this(
            id = track.timelineId,
            clips = track.clips.map {
                // The order of the track's clips is kept in the list.
                it.outputDescription
            },
            track = track,
        )

        override fun copy(clips: List<AudioClipDescription>): AudioTrackDescription {
            return AudioTrackDescription.InputAudioTrackDescriptionImpl(
                id = id,
                clips = clips,
                track = track,
            )
        }
    }
}
