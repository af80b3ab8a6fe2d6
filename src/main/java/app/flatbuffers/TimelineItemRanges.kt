package app.flatbuffers

import app.clip.TimelineItem

/**
 * Half-open range of an output timeline item, as OverlayClip.isInRange for input overlays: with in
 * point 0 and end 1000, time 999 is inside and 1000 is not.
 */
fun TimelineItem.isInRange(timeMicros: Long): Boolean =
    timeMicros < endMicros && inPointMicros <= timeMicros
