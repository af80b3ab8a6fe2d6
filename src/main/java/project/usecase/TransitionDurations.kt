package project.usecase

import app.clip.MainVideoClipDescription
import app.clip.VideoTrackDescription2
import kotlin.math.min

// transitionDurationAt as app.timeline.ops has it (TimelineUtilsKt.kt, left out of the build).

private const val PRECISION_LIMIT_INT_MILS = 10_000L
private const val MAX_VIDEO_TRANSITION_OVERLAP_SIZE = 3_000_000L
private const val transitionOverlap = PRECISION_LIMIT_INT_MILS * 5

/** The clip's length on the timeline, or null when its trim or speed is missing. */
private val MainVideoClipDescription.sourceOnTimelineMicros: Long?
    get() {
        val trimOut = trimOutPointMicros ?: return null
        val trimIn = trimInPointMicros ?: return null
        val clipSpeed = speed ?: return null
        return ((trimOut - trimIn) / clipSpeed).toLong()
    }

/**
 * The longest transition that fits after the clip at [index]: half the shorter of it and the next
 * clip, at most 3 s, rounded down to whole 50 ms steps; [default] when there is no next clip or
 * its length is unknown.
 */
internal fun VideoTrackDescription2.transitionDurationAt(
    index: Int,
    default: Long,
): Long {
    if (index >= clips.lastIndex) {
        return default
    }
    val firstClipDuration = clips[index].sourceOnTimelineMicros ?: 0L
    val secondClipDuration = clips[index + 1].sourceOnTimelineMicros ?: return default
    val minimumDuration = min(firstClipDuration, secondClipDuration)
    val curDuration = (minimumDuration / 2).coerceAtMost(MAX_VIDEO_TRANSITION_OVERLAP_SIZE)
    return (curDuration / transitionOverlap) * transitionOverlap
}
