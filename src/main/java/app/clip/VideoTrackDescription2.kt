/*
 * Describes the main video track as its clips plus transitions keyed by Int. The input form adds
 * an id and an optional VideoTrack, and copy keeps both while replacing the clips and transitions.
 */
package app.clip

import app.editor.model.VideoClip
import app.editor.model.VideoTrack

sealed class VideoTrackDescription2 {

    abstract val clips: List<MainVideoClipDescription>

    /**
     * A Map allows at most one transition for each key.
     */
    abstract val transitions: Map<Int, TransitionDescription>

    abstract fun copy(
        clips: List<MainVideoClipDescription> = this.clips,
        transitions: Map<Int, TransitionDescription> = this.transitions,
    ): VideoTrackDescription2

    /**
     * The id and track are declared only here, not on the sealed base class, so they can be read
     * only after narrowing to this type.
     */
    data class InputVideoTrackDescriptionImpl<VideoClipType : VideoClip>(
        val id: String,
        override val clips: List<MainVideoClipDescription>,
        override val transitions: Map<Int, TransitionDescription>,
        val track: VideoTrack<VideoClipType>?,
    ) : VideoTrackDescription2() {

        override fun copy(
            clips: List<MainVideoClipDescription>,
            transitions: Map<Int, TransitionDescription>,
        ): VideoTrackDescription2 {
            return InputVideoTrackDescriptionImpl(id, clips, transitions, track)
        }
    }

    companion object {

    }
}
