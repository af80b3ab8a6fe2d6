package audioutils

import app.clip.TimelineItem

/**
 * Whether the playhead lies strictly inside [clip] on the timeline; the clip's first and last
 * instants do not count.
 */
fun isPlayheadInside(clip: TimelineItem, playheadMicros: Long): Boolean =
    playheadMicros > clip.inPointMicros && playheadMicros < clip.endMicros
