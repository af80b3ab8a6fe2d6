package app.range

import app.clip.TimelineItem

/**
 * True when the item's span [inPointMicros, endMicros] shares at least one point with range.
 */
fun TimelineItem.overlaps(range: kotlin.ranges.LongRange): Boolean =
    inPointMicros <= range.last && endMicros >= range.first
