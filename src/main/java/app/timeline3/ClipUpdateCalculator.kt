/*
 * Computes new in, trim-in and trim-out points for AudioClipDescription2 clips during a move or
 * trim gesture; any other clip gets null. progress is the gesture's accumulated timeline offset,
 * offset is the timeline position the clip's end may not pass, and asset-side values are scaled by
 * speed. Every branch reports a playhead shift of 0. When the limits leave no valid range, the
 * problem is logged through ResultLogging and an unchanged copy is returned.
 */
package app.timeline3

import analytics2.EventLogger
import app.clip.AudioClipDescription2
import app.clip.TimelineItem
import app.timeline.ResultLogging
import app.util3.CommonUtils
import kotlin.math.roundToLong

class ClipUpdateCalculator(private val eventLogger: EventLogger) : TrimStrategy {
    /**
     * Calculate the updated clip description according to the current gesture and the change of the
     * progress.
     */
    override fun trim(
        gestureType: ClipGestureListener.GestureType,
        d: TimelineItem,
        progress: Double,
        offset: Long,
    ): ClipGestureListener.UpdateData? {
        if (d !is AudioClipDescription2) return null
        return when (gestureType) {
            ClipGestureListener.GestureType.MOVE -> {
                // The clip counts as at least round(100000 / speed) µs long; for example, 30000 µs
                // at speed 2 counts as 50000.
                val inPointToCheck =
                    d.durationOnTimelineMicros.coerceAtLeast((100000 / d.speed).roundToLong())
                // This is the latest in point that still ends the clip at offset; for example,
                // offset 10000000 and length 2000000 give 8000000.
                val lastInPoint = offset - inPointToCheck
                if (lastInPoint < 0) {
                    ResultLogging.log(
                        CommonUtils.toErrorInfo(
                            IllegalStateException("Audio#moveClip\n assetDuration${d.assetDurationMicros}durationOnTimelineMicros${d.durationOnTimelineMicros}"),
                            3,
                            17,
                            4
                        ),
                        eventLogger
                    )
                    ClipGestureListener.UpdateData(d.copyWith(), 0)
                } else {
                    // Example: an in point of 7900000 plus a progress of 300000 is clamped to
                    // 8000000.
                    val newInPoint = (d.inPointMicros + progress).roundToLong()
                        .coerceIn(0, lastInPoint)
                    val rc = d.copyWith(
                        inPointMicros = newInPoint
                    )
                    ClipGestureListener.UpdateData(
                        updatedClipDescription = rc,
                        playheadDiffMicros = 0
                    )
                }
            }
            ClipGestureListener.GestureType.TRIM_IN -> {
                // Trim-in must leave at least 100000 µs of asset before trim-out, and may not move
                // the in point before the timeline start.
                val lastTrimOutPoint = d.trimOutPointMicros - (100000L)
                // Timeline progress times speed gives the distance in asset time.
                val trimProgress = progress * d.speed
                if (lastTrimOutPoint < 0) {
                    ResultLogging.log(
                        CommonUtils.toErrorInfo(
                            IllegalStateException("Audio#moveTrimIn\n assetDuration${d.assetDurationMicros}durationOnTimeline${d.durationOnTimelineMicros}"),
                            3,
                            17,
                            4
                        ),
                        eventLogger
                    )
                    ClipGestureListener.UpdateData(d.copyWith(), 0)
                } else {
                    // The lower bound stops trim-in where the in point would reach 0, or at the
                    // asset start. Example: speed 2, trimIn 1000000, inPoint 200000 and progress
                    // -300000 give 400000, which is clamped to 600000.
                    val newTrimInPoint = (d.trimInPointMicros + trimProgress)
                        .roundToLong()
                        .coerceIn(
                            (d.trimInPointMicros - (d.inPointMicros * d.speed).roundToLong()).coerceAtLeast(0),
                            lastTrimOutPoint
                        )
                    // The asset change is converted back to timeline time: -400000 / 2 = -200000
                    // moves the in point to 0, so the clip's end stays in place.
                    val delta = ((newTrimInPoint - d.trimInPointMicros) / d.speed).roundToLong()
                    val rc = d.copyWith(
                        inPointMicros = d.inPointMicros + delta,
                        trimInPointMicros = newTrimInPoint
                    )
                    ClipGestureListener.UpdateData(
                        updatedClipDescription = rc,
                        playheadDiffMicros = 0
                    )
                }
            }
            ClipGestureListener.GestureType.TRIM_OUT -> {
                val firstTrimOutPoint = d.trimInPointMicros + 100000L
                // This is the trim-out at which the clip ends exactly at offset, capped at the
                // asset length. Example: offset 5000000, inPoint 1000000, speed 1.5 and trimIn
                // 500000 give 6500000, which is capped to a 6000000 asset.
                val lastTrimOutPoint =
                    ((offset - d.inPointMicros)
                        .times(d.speed)
                        .roundToLong() + d.trimInPointMicros
                            ).coerceAtMost(d.assetDurationMicros)
                val trimProgress = progress * d.speed
                if (lastTrimOutPoint < firstTrimOutPoint) {
                    ResultLogging.log(
                        CommonUtils.toErrorInfo(
                            IllegalStateException("Audio#moveTrimOut\n assetDuration${d.assetDurationMicros}durationOnTimeline${d.durationOnTimelineMicros}"),
                            3,
                            17,
                            4
                        ),
                        eventLogger
                    )
                    ClipGestureListener.UpdateData(d.copyWith(), 0)
                } else {
                    // The new trim-out stays between trimIn + 100000 and the limit above.
                    val newTrimOutPoint = (d.trimOutPointMicros + trimProgress)
                        .roundToLong()
                        .coerceIn(firstTrimOutPoint, lastTrimOutPoint)
                    val rc = d.copyWith(
                        trimOutPointMicros = newTrimOutPoint
                    )
                    ClipGestureListener.UpdateData(
                        updatedClipDescription = rc,
                        playheadDiffMicros = 0
                    )
                }
            }
        }
    }
}
