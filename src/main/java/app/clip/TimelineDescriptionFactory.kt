/*
 * Builds a TimelineDescription2, with empty audio track and overlay lists when those are left out.
 */
package app.clip

import app.editor.model.Timeline

interface TimelineDescriptionFactory {
    /**
     * The defaulted parameters come before the required videoTrack and timeline. A caller that
     * skips audioTracks must therefore pass the later arguments by name.
     */
    fun createTimelineDescription(
        audioTracks: List<AudioTrackDescription> = listOf(),
        videoTrack: VideoTrackDescription2,
        overlays: List<OverlayClip> = listOf(),
        timeline: Timeline?,
    ): TimelineDescription2
}
