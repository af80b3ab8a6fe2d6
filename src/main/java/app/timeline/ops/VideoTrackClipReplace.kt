package app.timeline.ops

import app.clip.MainVideoClipDescription
import app.clip.VideoTrackDescription2

/**
 * The track with every clip of the subject's id swapped for the replacement; the other clips and
 * the transitions stay as they are.
 */
fun replaceClip(
    track: VideoTrackDescription2,
    subjectId: String,
    replacement: MainVideoClipDescription,
): VideoTrackDescription2 = track.copy(
    clips = track.clips.map { if (it.id == subjectId) replacement else it }
)
