package extensions

import app.clip.TimelineItem

/**
 * Whether an item before index [item] in this list is on the timeline at [playhead].
 */
fun List<TimelineItem>.hasMatchingBefore(item: Int, playhead: Long): Boolean =
    subList(0, item).any { playhead >= it.inPointMicros && playhead < it.endMicros }

/**
 * Whether an item after index [item] in this list is on the timeline at [playhead].
 */
fun List<TimelineItem>.hasMatchingAfter(item: Int, playhead: Long): Boolean =
    subList(item + 1, size).any { playhead >= it.inPointMicros && playhead < it.endMicros }
