/*
 * Turns a timeline drag into an updated primary video clip by moving its source in or out point.
 * The drag, in timeline micros, is scaled by speed into source micros and clamped between bounds
 * that depend on the keyframes media type. Inverted bounds are logged through eventLogger and
 * leave the clip unchanged. Trim-in also reports, as the second UpdateData value, how far the
 * clip's timeline start shifts. Items that are no VideoClip, and the MOVE gesture, give null.
 */
package app.timeline3

import analytics2.EventLogger
import app.clip.TimelineItem
import app.clip.VideoClip
import app.editor.model.MediaType
import errors.toErrorInfo
import app.timeline.ResultLogging.log

class VideoTrimStrategy(private val eventLogger: EventLogger) : TrimStrategy {
    override fun trim(
        gestureType: ClipGestureListener.GestureType,
        clip: TimelineItem,
        dragOffset: Double,
        playheadDiffMicros: Long,
    ): ClipGestureListener.UpdateData? {
        val clip = clip as? VideoClip ?: return null
        return when (gestureType) {
            ClipGestureListener.GestureType.TRIM_IN -> {
                // VIDEO may trim back to the start of the source; stills and blanks keep at most
                // 100_000_000 µs before sourceOutMicros, floored at 0.
                val minTrimInPointMicros = when (clip.keyframes) {
                    MediaType.VIDEO -> 0L
                    MediaType.IMAGE, MediaType.BLANK -> {
                        (clip.sourceOutMicros - 100_000_000L).coerceAtLeast(0L)
                    }
                }
                val maxTrimInPointMicros = (clip.sourceOutMicros - 100_000L)
                val newInPointMicros: Long
                // coerceIn would throw on inverted bounds, so this case logs and returns the clip
                // unchanged with a shift of 0.
                if (maxTrimInPointMicros < minTrimInPointMicros) {
                    val errorInfo = IllegalStateException(
                        StringBuilder("Video#moveTrimIn\n assetDuration")
                            .append(clip.sourceDurationMicros).append("durationOnTimeline")
                            .append(clip.durationOnTimelineMicros).toString()
                    ).toErrorInfo(3, 17, 4)
                    log(errorInfo, eventLogger)
                    newInPointMicros = 0L
                } else {
                    // For example, drag −400_000, speed 2 and sourceIn 1_000_000 give 200_000,
                    // which stays the same after clamping, and timeChange is (200_000 − 1_000_000)
                    // / 2 = −400_000.
                    val delta = (dragOffset * clip.speed) + clip.sourceInMicros
                    val timeChange =
                        (delta.toLong().coerceIn(minTrimInPointMicros, maxTrimInPointMicros)
                            - clip.sourceInMicros).div(clip.speed)
                    // The negated timeline change, 400_000 in the example, is positive when the
                    // clip grows to the left.
                    return ClipGestureListener.UpdateData(
                        clip.copy(
                            sourceInMicros = delta.toLong().coerceIn(
                                minTrimInPointMicros,
                                maxTrimInPointMicros
                            )
                        ), -timeChange.toLong()
                    )
                }
                return ClipGestureListener.UpdateData(clip.copy(), newInPointMicros)
            }

            ClipGestureListener.GestureType.TRIM_OUT -> {
                val maxTrimOutPointMicros = when (clip.keyframes) {
                    MediaType.VIDEO -> clip.sourceDurationMicros
                    MediaType.IMAGE, MediaType.BLANK -> {
                        clip.sourceInMicros + 100_000_000L
                    }
                }
                // The source must keep at least 100_000 µs after sourceInMicros, and VIDEO may
                // extend to sourceDurationMicros.
                return if (maxTrimOutPointMicros < clip.sourceInMicros + 100_000L) {
                    val errorInfo = IllegalStateException(
                        StringBuilder("Video#moveTrimOut\n assetDuration")
                            .append(clip.sourceDurationMicros).append("durationOnTimeline")
                            .append(clip.durationOnTimelineMicros).toString()
                    ).toErrorInfo(3, 17, 4)
                    log(errorInfo, eventLogger)
                    ClipGestureListener.UpdateData(clip.copy(), 0L)
                } else {
                    val timeChange = (dragOffset * clip.speed) + clip.sourceOutMicros
                    ClipGestureListener.UpdateData(
                        clip.copy(
                            sourceOutMicros = timeChange.toLong().coerceIn(
                                clip.sourceInMicros + 100_000L,
                                maxTrimOutPointMicros
                            )
                        ), 0L
                    )
                }
            }

            // Moving a primary clip is not handled by this strategy.
            ClipGestureListener.GestureType.MOVE -> null
        }
    }
}
