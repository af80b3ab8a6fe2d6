package app.shortcut.state

import app.clip.AudioTrackDescription
import app.clip.OverlayClip
import app.clip.TimelineDescription2
import app.clip.VideoTrackDescription
import app.clip.VideoTrackDescription2
import app.clip.VisualOutputDescription

/**
 * The engine's output descriptions of an input timeline, as the timeline sections read them: the
 * main track comes from the engine timeline the description carries (null without one), overlays
 * are the output descriptions among the input ones, and audio tracks stay input tracks. copy works
 * on the input description, as the output descriptions' copies do.
 */
class ShortcutTimelineDescription(val timeline: TimelineDescription2) {
    val videoTrack: VideoTrackDescription? =
        (timeline as? TimelineDescription2.InputTimelineDescriptionImpl)?.timeline?.getVideoClips()?.getVideoTimeline()
    val audioTracks: List<AudioTrackDescription> = timeline.audioTracks
    val overlays: List<VisualOutputDescription> = timeline.overlays.filterIsInstance<VisualOutputDescription>()

    fun copy(
        audioTracks: List<AudioTrackDescription> = timeline.audioTracks,
        videoTrack: VideoTrackDescription2 = timeline.videoTrack,
        overlays: List<OverlayClip> = timeline.overlays,
    ): TimelineDescription2 = timeline.copy(audioTracks, videoTrack, overlays)
}
