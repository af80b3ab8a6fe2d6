package app.timeline3

import analytics2.EventLogger
import app.clip.TimelineItem
import app.clip.VideoClip
import errors.toErrorInfo
import logging.log

/**
 * Trims VideoClip ends in source µs. Other items and Drag give null.
 */
class VideoTrimStrategy(private val eventLogger: EventLogger) : TrimStrategy {
    override fun trim(
        gestureType: ClipGestureListener.GestureType,
        clip: TimelineItem,
        dragOffset: Double,
        playheadDiffMicros: Long,
    ): ClipGestureListener.UpdateData? {
        val clip = clip as? VideoClip ?: return null
        return when (gestureType) {
            ClipGestureListener.GestureType.MoveTrimLeft -> {
                // With keyframes, trim-in may go at most 100_000_000 µs before the out point, and
                // never below 0.
                val minTrimInPointMicros = when (clip.keyframes) {
                    KeyframeStepSize.NONE -> 0L
                    KeyframeStepSize.LOW, KeyframeStepSize.HIGH -> {
                        (clip.sourceOutMicros - 100_000_000L).coerceAtLeast(0L)
                    }
                }
                val maxTrimInPointMicros = (clip.sourceOutMicros - 100_000L)
                val newInPointMicros: Long
                // Empty range: log it and return the clip with a zero shift.
                if (maxTrimInPointMicros < minTrimInPointMicros) {
                    val errorInfo = IllegalStateException(
                        StringBuilder("Video#moveTrimIn\n assetDuration")
                            .append(clip.sourceDurationMicros).append("durationOnTimeline")
                            .append(clip.durationOnTimelineMicros).toString()
                    ).toErrorInfo(3, 17, 4)
                    log(errorInfo, eventLogger)
                    newInPointMicros = 0L
                } else {
                    // Example at speed 2: sourceIn 1_000_000 and drag 500_000 give 2_000_000. The
                    // shift is (2_000_000 − 1_000_000) / 2 = 500_000, returned negated.
                    val delta = (dragOffset * clip.speed) + clip.sourceInMicros
                    val timeChange =
                        (delta.toLong().coerceIn(minTrimInPointMicros, maxTrimInPointMicros)
                            - clip.sourceInMicros).div(clip.speed)
                    return ClipGestureListener.UpdateData(
                        clip.copyWith(
                            sourceInMicros = delta.toLong().coerceIn(
                                minTrimInPointMicros,
                                maxTrimInPointMicros
                            )
                        ), -timeChange.toLong()
                    )
                }
                return ClipGestureListener.UpdateData(clip.copyWith(), newInPointMicros)
            }

            ClipGestureListener.GestureType.MoveTrimRight -> {
                // Without keyframes the out point may reach the source end. With keyframes it is
                // capped 100_000_000 µs past the in point.
                val maxTrimOutPointMicros = when (clip.keyframes) {
                    KeyframeStepSize.NONE -> clip.sourceDurationMicros
                    KeyframeStepSize.LOW, KeyframeStepSize.HIGH -> {
                        clip.sourceInMicros + 100_000_000L
                    }
                }
                return if (maxTrimOutPointMicros < clip.sourceInMicros + 100_000L) {
                    val errorInfo = IllegalStateException(
                        StringBuilder("Video#moveTrimOut\n assetDuration")
                            .append(clip.sourceDurationMicros).append("durationOnTimeline")
                            .append(clip.durationOnTimelineMicros).toString()
                    ).toErrorInfo(3, 17, 4)
                    log(errorInfo, eventLogger)
                    ClipGestureListener.UpdateData(clip.copyWith(), 0L)
                } else {
                    // Converted to source µs via speed, then clamped to leave at least 100_000 µs
                    // after the in point.
                    val timeChange = (dragOffset * clip.speed) + clip.sourceOutMicros
                    ClipGestureListener.UpdateData(
                        clip.copyWith(
                            sourceOutMicros = timeChange.toLong().coerceIn(
                                clip.sourceInMicros + 100_000L,
                                maxTrimOutPointMicros
                            )
                        ), 0L
                    )
                }
            }

            ClipGestureListener.GestureType.Drag -> null
        }
    }
}
