package app.editor.toolbar

import app.clip.MainVideoClipDescription
import app.clip.OverlayVideoClipDescription
import app.clip.TimelineDescription2
import app.editor.model.Framing
import kotlin.math.abs

/**
 * Moves the main-track clip with the given id to the front of the overlays, framed freehand with
 * the same position, scale and rotation; every main clip with this id is dropped. An unknown id
 * gives an unchanged copy.
 */
internal fun TimelineDescription2.moveClipToOverlays(clipId: String): TimelineDescription2 {
    val source = videoTrack.clips.firstOrNull { it.id == clipId } as? MainVideoClipDescription.InputMainVideoClipDescriptionImpl
        ?: return copy()
    val framing = source.cropMode
    val overlay = OverlayVideoClipDescription.InputOverlayVideoClipDescriptionImpl(
        id = source.id,
        asset = source.asset,
        assetDurationMicros = source.assetDurationMicros,
        inPointMicros = source.inPointMicros,
        trimInPointMicros = source.trimInPointMicros,
        trimOutPointMicros = source.trimOutPointMicros,
        speed = source.speed,
        audioSettings = source.audioSettings,
        type = source.type,
        cropMode = framing?.let { Framing.FreehandFraming(it.position, it.scaleFactor, it.rotation) },
        isHorizontallyFlipped = source.isHorizontallyFlipped,
        isVerticallyFlipped = source.isVerticallyFlipped,
        filter = source.filter,
        mask = source.mask,
        adjustments = source.adjustments,
    )
    return copy(
        videoTrack = videoTrack.copy(clips = videoTrack.clips.filter { it.id != clipId }),
        overlays = listOf(overlay) + overlays,
    )
}

/**
 * Moves the video overlay with the given id into the main track, at the clip position found at
 * its in point; every overlay with this id is dropped. A missing or non-video overlay gives an
 * unchanged copy.
 */
internal fun TimelineDescription2.moveOverlayToMainTrack(overlayId: String): TimelineDescription2 {
    val source = overlays.firstOrNull { it.id == overlayId } as? OverlayVideoClipDescription.InputOverlayVideoClipDescriptionImpl
        ?: return copy()
    val mainClip = MainVideoClipDescription.InputMainVideoClipDescriptionImpl(
        id = source.id,
        asset = source.asset,
        assetDurationMicros = source.assetDurationMicros,
        inPointMicros = source.inPointMicros,
        trimInPointMicros = source.trimInPointMicros,
        trimOutPointMicros = source.trimOutPointMicros,
        speed = source.speed,
        audioSettings = source.audioSettings,
        type = source.type,
        cropMode = source.cropMode,
        isHorizontallyFlipped = source.isHorizontallyFlipped,
        isVerticallyFlipped = source.isVerticallyFlipped,
        filter = source.filter,
        mask = source.mask,
        adjustments = source.adjustments,
    )
    val clips = videoTrack.clips.toMutableList()
    clips.add(mainClipIndexAt(source.inPointMicros ?: 0L), mainClip)
    return copy(
        videoTrack = videoTrack.copy(clips = clips),
        overlays = overlays.filter { it.id != overlayId },
    )
}

/**
 * Index at which a clip starting at [time] goes on the main track: after the clip containing it
 * when the time is nearer that clip's end (ties go after), before it otherwise; past every clip,
 * at the end. Clips follow one another, each lasting its trim span divided by its speed.
 */
private fun TimelineDescription2.mainClipIndexAt(time: Long): Int {
    var start = 0L
    videoTrack.clips.forEachIndexed { index, clip ->
        val trimIn = clip.trimInPointMicros ?: 0L
        val trimOut = clip.trimOutPointMicros ?: trimIn
        val end = start + ((trimOut - trimIn) / (clip.speed ?: 1.0)).toLong()
        if (time in start..end) {
            return if (abs(start - time) >= abs(end - time)) index + 1 else index
        }
        start = end
    }
    return videoTrack.clips.size
}
