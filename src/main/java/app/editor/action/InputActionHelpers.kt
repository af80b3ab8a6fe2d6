package app.editor.action

import android.graphics.Matrix
import app.clip.AudioTrackDescription
import app.clip.MainVideoClipDescription
import app.clip.OverlayClip
import app.clip.OverlayVideoClipDescription
import app.clip.TimelineDescription2
import app.clip.VideoTrackDescription2
import app.editor.model.MediaFile
import app.editor.model.ElementCoordinate
import app.editor.model.ScreenCoordinate
import app.media5.MediaAssetSize

// The few helpers InputAction uses from app.timeline.TimelineUtils, app.timeline.ops,
// app.util2.MiscUtils and app.util3.CommonUtils, which are left out of the build.

internal fun <T> singletonOf(t: T): List<T> = listOf(t)

/** The track's id; InputAudioTrackDescriptionImpl is the only kind of track. */
internal val AudioTrackDescription.id: String
    get() = (this as AudioTrackDescription.InputAudioTrackDescriptionImpl<*>).id

/** The timeline's length: the main track's clips played one after another. */
internal val TimelineDescription2.durationMicros: Long
    get() = videoTrack.clips.sumOf { clip ->
        val trimIn = clip.trimInPointMicros ?: 0L
        val trimOut = clip.trimOutPointMicros ?: trimIn
        ((trimOut - trimIn) / (clip.speed ?: 1.0)).toLong()
    }

/** The track with the given clips (its own by default) and its transitions, as VideoTrackDescription has it. */
internal fun VideoTrackDescription2.withClipsAndTransitions(
    clips: List<MainVideoClipDescription> = this.clips,
): VideoTrackDescription2 = copy(clips = clips)

/** A copy on another asset and trim; every other setting is kept. */
internal fun MainVideoClipDescription.copyWith(
    file: MediaFile.Media = asset,
    trimInPointMicros: Long? = this.trimInPointMicros,
    trimOutPointMicros: Long? = this.trimOutPointMicros,
): MainVideoClipDescription = copy(
    file, trimInPointMicros, trimOutPointMicros, speed, audioSettings, background, cropMode,
    isHorizontallyFlipped, isVerticallyFlipped, filter, mask, adjustments,
)

/** A copy on another asset and trim; the in point and every other setting are kept. */
internal fun OverlayVideoClipDescription.copyWith(
    file: MediaFile.Media = asset,
    trimInPointMicros: Long? = this.trimInPointMicros,
    trimOutPointMicros: Long? = this.trimOutPointMicros,
): OverlayVideoClipDescription = copy(
    inPointMicros, file, trimInPointMicros, trimOutPointMicros, speed, audioSettings, cropMode,
    isHorizontallyFlipped, isVerticallyFlipped, filter, mask, adjustments,
)

/** Every track rebuilt over its own clips, as TimelineUtils.copyTracks does. */
internal fun List<AudioTrackDescription>.copyTracks(): List<AudioTrackDescription> =
    map { track -> track.withClips(track.clips) }

/** The size scaled to fit inside the area, keeping its aspect, as app.timeline.ops.fitInside does. */
internal fun MediaAssetSize.fitInside(areaWidth: Int, areaHeight: Int): ElementCoordinate {
    val aspect = width.toFloat() / height
    val areaAspect = areaWidth.toFloat() / areaHeight.toFloat()
    return if (aspect < areaAspect) {
        ElementCoordinate(areaHeight * aspect, areaHeight.toFloat())
    } else {
        ElementCoordinate(areaWidth.toFloat(), areaWidth / aspect)
    }
}

/** The point turned by the angle in degrees about the origin, as MiscUtils.rotatePoint does. */
internal fun ScreenCoordinate.rotatePoint(degrees: Float): ScreenCoordinate {
    val coords = floatArrayOf(x, y)
    Matrix().apply { setRotate(degrees) }.mapPoints(coords)
    return ScreenCoordinate(coords[0], coords[1])
}

/** Both coordinates multiplied by the scale, as MiscUtils.scalePoint does. */
internal fun ScreenCoordinate.scalePoint(scale: Float): ScreenCoordinate = ScreenCoordinate(x * scale, y * scale)

/** The angle brought into [0, 360). */
internal fun Float.normalizeDegrees(): Float = (this % 360f + 360f) % 360f

internal object OverlayUtils {
    /** The overlays with each one of the subject's id swapped for the replacement. */
    fun replaceOverlay(overlays: List<OverlayClip>, subjectId: String, replacement: OverlayClip): List<OverlayClip> =
        overlays.map { if (it.id == subjectId) replacement else it }

    fun copyOverlays(overlays: List<OverlayClip>): List<OverlayClip> = overlays.toList()
}
