/*
 * Turns a drag on the timeline into an updated overlay item for one of three gestures: trim-in,
 * trim-out or move. Captions are edited on timeline time alone. Video clip descriptions convert
 * the drag from timeline micros into source micros via speed, then clamp it between bounds chosen
 * by the keyframes media type. When those bounds are inverted, the case is logged through
 * eventLogger and an unchanged copy comes back. The second UpdateData value is 0 on every path
 * here.
 */
package app.timeline3

import analytics2.EventLogger
import app.clip.OutputCaptionDescription
import app.clip.TimelineItem
import app.clip.VideoClip
import app.clip.VideoClipDescription
import app.editor.model.MediaType
import app.clip.VisualOutputDescription
import errors.toErrorInfo
import app.timeline.ResultLogging.log

class OverlayTrimStrategy(private val eventLogger: EventLogger) : TrimStrategy {
    override fun trim(
        gestureType: ClipGestureListener.GestureType,
        clip: TimelineItem,
        dragOffset: Double,
        playheadDiffMicros: Long,
    ): ClipGestureListener.UpdateData? {
        // Shadows the parameter; any item that is no VisualOutputDescription gives null.
        val clip = clip as? VisualOutputDescription ?: return null
        return when (gestureType) {
            ClipGestureListener.GestureType.TRIM_IN -> when (clip) {
                is OutputCaptionDescription -> {
                    val inPointMicros = clip.inPointMicros
                    // The out point is floored so the caption spans at least 100_000 µs; for
                    // example, in point 2_000_000 with duration 50_000 gives out point 2_100_000.
                    val outPointMicros = inPointMicros + clip.durationOnTimelineMicros.coerceAtLeast(100_000L)
                    // The new in point stays between 0 and 100_000 µs before the out point. For
                    // example, in point 2_000_000, duration 1_000_000 and drag 1_500_000 give
                    // 3_500_000, which is clamped to 2_900_000 and leaves a duration of 100_000.
                    val newInPointMicros = (inPointMicros + dragOffset)
                        .toLong()
                        .coerceIn(0L, outPointMicros - 100_000L)
                    return ClipGestureListener.UpdateData(
                        clip.copy(
                            inPointMicros = newInPointMicros,
                            durationOnTimelineMicros = outPointMicros - newInPointMicros
                        ), 0L
                    )
                }

                is VideoClipDescription -> {
                    val clip2 = clip as VideoClip
                    // This is the lowest source position trim-in may reach. For VIDEO it is
                    // sourceInMicros minus the timeline in point scaled by speed, floored at 0, so
                    // in point 1_000_000, speed 2 and sourceIn 3_000_000 give 1_000_000.
                    val minTrimInPointMicros = when (clip2.keyframes) {
                        MediaType.VIDEO -> {
                            val newInPointMicros = clip.inPointMicros
                            (newInPointMicros * clip2.speed).toLong()
                                .unaryMinus()
                                .plus(clip2.sourceInMicros)
                                .coerceAtLeast(0L)
                        }

                        // Stills and blanks also keep at most 100_000_000 µs of source before
                        // sourceOutMicros.
                        MediaType.IMAGE,
                        MediaType.BLANK -> {
                            val newInPointMicros = clip.inPointMicros
                            maxOf(
                                (clip2.sourceOutMicros - 100_000_000L),
                                clip2.sourceInMicros - (newInPointMicros * clip2.speed).toLong()
                            )
                        }
                    }
                    // At least 100_000 µs of source must stay before the out point.
                    val maxTrimInPointMicros = clip2.sourceOutMicros - 100_000L
                    val newInPointMicros: Long
                    // coerceIn throws when its bounds are inverted, so this case is logged and the
                    // clip is returned unchanged.
                    if (maxTrimInPointMicros < minTrimInPointMicros) {
                        val errorInfo = IllegalStateException(
                            StringBuilder("OverlayVideo#moveTrimIn\n assetDuration")
                                .append(clip2.sourceDurationMicros).append("durationOnTimeline")
                                .append(clip2.durationOnTimelineMicros).toString()
                        ).toErrorInfo(3, 17, 4)
                        log(errorInfo, eventLogger)
                        newInPointMicros = 0L
                    } else {
                        // The drag is in timeline micros, and multiplying by speed gives the
                        // target source position; for example, drag 500_000, speed 2 and sourceIn
                        // 3_000_000 give 4_000_000.
                        val d = (dragOffset * clip2.speed) + clip2.sourceInMicros
                        val inPointMicros = clip.inPointMicros
                        // The clamped source shift divided by speed is the timeline shift of the
                        // in point, here (4_000_000 − 3_000_000) / 2 = 500_000 when within bounds.
                        val delta = (d.toLong().coerceIn(
                            minTrimInPointMicros,
                            maxTrimInPointMicros
                        ) - clip2.sourceInMicros) / clip2.speed
                        // The timeline in point and the trim-in point move together, both derived
                        // from the same clamped value.
                        return ClipGestureListener.UpdateData(
                            clip2.copyDescription(
                                inPointMicros = inPointMicros + delta.toLong(),
                                trimInPointMicros = d.toLong().coerceIn(
                                    minTrimInPointMicros,
                                    maxTrimInPointMicros
                                )
                            ), 0L
                        )
                    }
                    return ClipGestureListener.UpdateData(clip.copy(), newInPointMicros)
                }
                // Every VisualOutputDescription that is no caption is a VideoClipDescription, so this branch is never taken.
                else -> null
            }

            ClipGestureListener.GestureType.TRIM_OUT -> when (clip) {
                is OutputCaptionDescription -> {
                    // Caption trim-out changes only the duration, floored at 100_000 µs; the in
                    // point stays.
                    return ClipGestureListener.UpdateData(
                        clip.copy(
                            durationOnTimelineMicros = (clip.durationOnTimelineMicros + dragOffset)
                                .toLong()
                                .coerceAtLeast(100_000L)
                        ), 0L
                    )
                }

                is VideoClipDescription -> {
                    val clip2 = clip as VideoClip
                    // VIDEO may extend to the end of the source, while stills and blanks may
                    // extend to 100_000_000 µs past sourceInMicros.
                    val maxTrimOutPointMicros = when (clip2.keyframes) {
                        MediaType.VIDEO -> clip2.sourceDurationMicros
                        MediaType.IMAGE,
                        MediaType.BLANK -> clip2.sourceInMicros + 100_000_000L
                    }
                    val minTrimOutPointMicros = clip2.sourceInMicros + 100_000L
                    return if (maxTrimOutPointMicros < minTrimOutPointMicros) {
                        val errorInfo = IllegalStateException(
                            StringBuilder("OverlayVideo#moveTrimOut\n assetDuration")
                                .append(clip2.sourceDurationMicros).append("durationOnTimeline")
                                .append(clip2.durationOnTimelineMicros).toString()
                        ).toErrorInfo(3, 17, 4)
                        log(errorInfo, eventLogger)
                        ClipGestureListener.UpdateData(clip.copy(), 0L)
                    } else {
                        val newOutPointMicros = clip2.sourceOutMicros
                        // This is the target source out point; for example, sourceOut 5_000_000,
                        // drag −1_000_000 and speed 0.5 give 4_500_000 before clamping.
                        val timeChange = (dragOffset * clip2.speed) + newOutPointMicros
                        ClipGestureListener.UpdateData(
                            clip2.copy(
                                sourceOutMicros = timeChange.toLong().coerceIn(
                                    minTrimOutPointMicros,
                                    maxTrimOutPointMicros
                                )
                            ), 0L
                        )
                    }
                }
                // Every VisualOutputDescription that is no caption is a VideoClipDescription, so this branch is never taken.
                else -> null
            }

            ClipGestureListener.GestureType.MOVE -> {
                // Moving shifts only the in point, floored at 0, and applies to captions and video
                // descriptions alike.
                return ClipGestureListener.UpdateData(
                    clip.copy(
                        inPointMicros = (clip.inPointMicros + dragOffset)
                            .toLong()
                            .coerceAtLeast(0L)
                    ), 0L
                )
            }
        }
    }
}
