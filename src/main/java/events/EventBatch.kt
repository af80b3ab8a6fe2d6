package events

import app.clip.CaptionDescription
import app.clip.OutputCaptionDescription
import app.clip.OverlayClip
import app.clip.OverlayVideoClipDescription
import app.clip.VideoClipDescription
import app.clip.VisualOutputDescription
import java.util.Collections
import java.util.UUID

/**
 * The caption toolbar's edits of the overlay list. Each returns the whole list as input
 * descriptions, every overlay the edit does not touch copied unchanged. The list order is the
 * stacking order: a later overlay lies above an earlier one.
 */
object EventBatch {

    fun removeCaption(overlays: List<VisualOutputDescription>, captionId: String): List<OverlayClip> =
        overlays.filter { it.id != captionId }.map { it.copy() }

    fun updateCaption(overlays: List<VisualOutputDescription>, captionId: String, caption: OverlayClip): List<OverlayClip> =
        overlays.map { if (it.id == captionId) caption else it.copy() }

    /**
     * The copy gets a new id and follows the caption in the list, so it lies just above it.
     */
    fun duplicateCaption(overlays: List<VisualOutputDescription>, captionId: String): List<OverlayClip> =
        overlays.flatMap {
            if (it.id == captionId && it is OutputCaptionDescription) listOf(it.copy(), it.copyAsNew()) else listOf(it.copy())
        }

    /**
     * Cuts the caption at the playhead; the part after it gets a new id. A playhead outside the
     * caption, or on one of its ends, leaves the list unchanged.
     */
    fun splitCaption(overlays: List<VisualOutputDescription>, caption: OutputCaptionDescription, playhead: Long): List<OverlayClip> =
        overlays.flatMap {
            if (it.id == caption.id && it is OutputCaptionDescription && playhead > it.inPointMicros && playhead < it.endMicros) {
                listOf(
                    it.copyWith(durationOnTimelineMicros = playhead - it.inPointMicros),
                    it.copyAsNew(inPointMicros = playhead, durationOnTimelineMicros = it.endMicros - playhead),
                )
            } else {
                listOf(it.copy())
            }
        }

    /**
     * Swaps the overlay at [index] with the next one above it that is on screen at the playhead;
     * null when there is none.
     */
    fun moveCaptionUp(overlays: List<VisualOutputDescription>, index: Int, playhead: Long): List<OverlayClip>? =
        swapWithVisible(overlays, index, playhead, index + 1 until overlays.size)

    /**
     * Swaps the overlay at [index] with the next one below it that is on screen at the playhead;
     * null when there is none.
     */
    fun moveCaptionDown(overlays: List<VisualOutputDescription>, index: Int, playhead: Long): List<OverlayClip>? =
        swapWithVisible(overlays, index, playhead, index - 1 downTo 0)

    private fun swapWithVisible(
        overlays: List<VisualOutputDescription>,
        index: Int,
        playhead: Long,
        candidates: IntProgression,
    ): List<OverlayClip>? {
        if (index !in overlays.indices) return null
        val other = candidates.firstOrNull { playhead >= overlays[it].inPointMicros && playhead < overlays[it].endMicros } ?: return null
        val result = overlays.map { it.copy() }.toMutableList()
        Collections.swap(result, index, other)
        return result
    }

    private fun OutputCaptionDescription.copyAsNew(
        inPointMicros: Long = this.inPointMicros,
        durationOnTimelineMicros: Long = this.durationOnTimelineMicros,
    ): OverlayClip {
        val copy = copyWith(inPointMicros = inPointMicros, durationOnTimelineMicros = durationOnTimelineMicros)
        // A new caption has no engine caption behind it yet.
        return (copy as? CaptionDescription.InputCaptionDescriptionImpl)?.copy(id = UUID.randomUUID().toString(), caption = null) ?: copy
    }

    /**
     * The overlay video or photo's copy gets a new id and follows it in the list, so it lies just
     * above it.
     */
    fun duplicateOverlay(overlays: List<VisualOutputDescription>, overlay: VideoClipDescription): List<OverlayClip> =
        overlays.flatMap {
            if (it.id == overlay.id && it is VideoClipDescription.OverlayVideoClipDescriptionImpl) {
                listOf(it.copy(durationOnTimelineMicros = it.durationOnTimelineMicros), it.copyAsNew())
            } else {
                listOf(it.copy())
            }
        }

    /**
     * Cuts the overlay video or photo at the playhead; the part after it gets a new id and starts
     * its trim where the first part ends. A playhead outside the overlay, or on one of its ends,
     * leaves the list unchanged.
     */
    fun splitOverlay(overlays: List<VisualOutputDescription>, overlay: VideoClipDescription, playhead: Long): List<OverlayClip> =
        overlays.flatMap {
            if (it.id == overlay.id && it is VideoClipDescription.OverlayVideoClipDescriptionImpl &&
                playhead > it.inPointMicros && playhead < it.endMicros) {
                listOf(
                    it.copy(durationOnTimelineMicros = playhead - it.inPointMicros),
                    it.copyAsNew(
                        inPointMicros = playhead,
                        trimInPointMicros = it.trimInPointMicros + ((playhead - it.inPointMicros) * it.speed).toLong(),
                    ),
                )
            } else {
                listOf(it.copy())
            }
        }

    private fun VideoClipDescription.OverlayVideoClipDescriptionImpl.copyAsNew(
        inPointMicros: Long = this.inPointMicros,
        trimInPointMicros: Long = this.trimInPointMicros,
    ): OverlayClip =
        // A new overlay has no engine clip behind it yet.
        (toTimelineItem() as OverlayVideoClipDescription.InputOverlayVideoClipDescriptionImpl).copy(
            id = UUID.randomUUID().toString(),
            inPointMicros = inPointMicros,
            trimInPointMicros = trimInPointMicros,
            clip = null,
        )
}
