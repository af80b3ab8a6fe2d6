/*
 * Wraps a VideoTrack as a description whose id, clips and transitions are derived from the track
 * once, when the object is built. withClipsAndTransitions turns it into a VideoTrackDescription2
 * input description. That description keeps the same id and track but takes the given clips and
 * transitions, which default to copies of the current ones.
 */
package app.clip

import app.editor.model.VideoClip
import app.editor.model.VideoTrack

sealed class VideoTrackDescription {
    /**
     * By default each current clip is copied with copyWith and each transition with copy, so a
     * call with no arguments mirrors this description.
     */
    abstract fun withClipsAndTransitions(
        clips: List<MainVideoClipDescription> = this.clips.map { it.copyWith() },
        transitions: Map<Int, TransitionDescription> = this.transitions.mapValues { it.value.copy() }
    ): VideoTrackDescription2

    abstract val clips: List<OutputMainVideoClipDescription>
    abstract val id: String

    abstract val transitions: Map<Int, VideoTransitionDescription>

    class OutputVideoTrackDescriptionImpl<VideoClipType : VideoClip>(
        internal val track: VideoTrack<VideoClipType>
    ) : VideoTrackDescription() {
        override fun withClipsAndTransitions(
            clips: List<MainVideoClipDescription>,
            transitions: Map<Int, TransitionDescription>
        ): VideoTrackDescription2 {
            this.clips.map { it.copyWith() }
            this.transitions.mapValues { it.value.copy() }
            return VideoTrackDescription2.InputVideoTrackDescriptionImpl(
                id,
                clips = clips,
                transitions = transitions,
                track = track
            )
        }

        // These three values are read from the track at construction and are stored, so they are
        // not recomputed on each access.
        override val id = track.uuid
        override val clips = track.clips.map { it.outputDescription }

        override val transitions =
            (track.clipsByIndex.mapValues { it.value.getTimeline() })

        // Equality and hashCode both cover the derived id, clips and transitions as well as the
        // wrapped track.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OutputVideoTrackDescriptionImpl<*>) return false
            if (id != other.id) return false
            if (clips != other.clips) return false
            if (transitions != other.transitions) return false
            if (track != other.track) return false
            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + clips.hashCode()
            result = 31 * result + transitions.hashCode()
            result = 31 * result + track.hashCode()
            return result
        }

        override fun toString() =
            "OutputVideoTrackDescriptionImpl(id=$id, clips=$clips, transitions=$transitions, track=$track)"
    }
}
