package app.flatbuffers

import app.clip.CaptionDescription
import app.clip.OverlayClip
import app.clip.OverlayVideoClipDescription

/**
 * Half-open range, as AttrResolver.isInRange for timeline items: with in point 0 and end 1000,
 * time 999 is inside and 1000 is not. A caption spans its timeline duration; a video overlay spans
 * its trim length divided by speed. An overlay without an in point or trim out is never in range.
 */
fun OverlayClip.isInRange(timeMicros: Long): Boolean {
    val inPoint = inPointMicros ?: return false
    val endPoint = when (this) {
        is CaptionDescription -> inPoint + durationOnTimelineMicros
        is OverlayVideoClipDescription -> {
            val trimOut = trimOutPointMicros ?: return false
            inPoint + ((trimOut - (trimInPointMicros ?: 0L)) / (speed ?: 1.0)).toLong()
        }
        else -> return false
    }
    return timeMicros < endPoint && inPoint <= timeMicros
}
