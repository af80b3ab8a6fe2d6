package captionutils

import app.clip.TimelineItem

/**
 * Whether [timeMicros] lies inside this item with at least [marginMicros] to each of its edges,
 * so that splitting there leaves two parts of at least that length.
 */
fun TimelineItem.containsTime(timeMicros: Long, marginMicros: Long): Boolean =
    timeMicros > inPointMicros + marginMicros && timeMicros < endMicros - marginMicros
