/*
 * Describes a timeline as its audio tracks, one video track and a list of overlays. The input form
 * also keeps an optional Timeline, which copy carries over unchanged while the three lists and the
 * track can be replaced.
 */
package app.clip

import app.editor.model.Timeline

sealed class TimelineDescription2 {

    abstract val audioTracks: List<AudioTrackDescription>

    abstract val videoTrack: VideoTrackDescription2

    abstract val overlays: List<OverlayClip>

    abstract fun copy(
        audioTracks: List<AudioTrackDescription> = this.audioTracks,
        videoTrack: VideoTrackDescription2 = this.videoTrack,
        overlays: List<OverlayClip> = this.overlays,
    ): TimelineDescription2

    companion object {

    }

    /**
     * The timeline may be null. Nothing in this class reads it beyond passing it on in copy.
     */
    data class InputTimelineDescriptionImpl(
        override val audioTracks: List<AudioTrackDescription>,
        override val videoTrack: VideoTrackDescription2,
        override val overlays: List<OverlayClip>,
        val timeline: Timeline?,
    ) : TimelineDescription2() {

        override fun copy(
            audioTracks: List<AudioTrackDescription>,
            videoTrack: VideoTrackDescription2,
            overlays: List<OverlayClip>,
        ): TimelineDescription2 {
            return InputTimelineDescriptionImpl(
                audioTracks,
                videoTrack,
                overlays,
                timeline,
            )
        }
    }
}
