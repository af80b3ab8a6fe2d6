/*
 * Extension helpers that edit and measure a video track's clips in microseconds: splitting,
 * removing, duplicating and replacing clips, picking insert positions, sizing transitions,
 * rotating framing and fitting asset sizes. Each editing call rebuilds the clip list from fresh
 * copies made by copyWith, directly or through resetClips, and passes it to
 * withClipsAndTransitions, which yields a VideoTrackDescription2. Timeline positions come from
 * inPointMicros and durationOnTimelineMicros. Transition sizing and total duration instead use a
 * length derived from the trim points and speed.
 */
package app.timeline.ops

import android.graphics.Color
import app.clip.MainVideoClipDescription
import app.clip.OutputMainVideoClipDescription
import app.clip.VideoTrackDescription
import app.clip.VideoTrackDescription2
import app.clip.VideoOutputDescription
import app.editor.action.MediaUtils
import app.editor.model.Background
import app.editor.model.ElementCoordinate
import app.editor.model.Framing
import app.editor.model.NormalizedScreenCoordinate
import app.editor.model.ProjectSettings
import app.media5.MediaAssetSize
import app.util.MathUtils
import java.io.File
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToLong

internal fun List<OutputMainVideoClipDescription>.resetClips(): List<MainVideoClipDescription> {
    return map { (it.copyWith() as MainVideoClipDescription) }
}

/**
 * The timeline span is shrunk by 100000/speed at each end before the range check, so a split never
 * lands that close to a clip edge; for example, with speed 2, inPoint 0 and duration 1_000_000,
 * only times inside 50_000..950_000 qualify.
 */
internal fun VideoOutputDescription.clipContainsTrimmedTime(time: Long): Boolean {
    val trimmedInPoint = (100000L / speed).roundToLong() + inPointMicros
    val trimmedOutPoint = (this.inPointMicros + durationOnTimelineMicros) - (100000L / speed).roundToLong()
    return MathUtils.isInRange(time, trimmedInPoint, trimmedOutPoint, false)
}

fun OutputMainVideoClipDescription.clipContainsTime(time: Long, endInclusive: Boolean = false): Boolean {
    return MathUtils.isInRange(time, inPointMicros, inPointMicros + durationOnTimelineMicros, endInclusive)
}

private const val PRECISION_LIMIT_INT_MILS = 10_000L
private const val MAX_VIDEO_TRANSITION_OVERLAP_SIZE = 3_000_000L
/**
 * Step of 50_000 µs that transition durations are rounded down to.
 */
private const val transitionOverlap = PRECISION_LIMIT_INT_MILS * 5

/**
 * Returns an insertion index, or clips.size when no clip holds the time. Because the end is
 * inclusive, a time on a shared boundary matches the earlier clip and yields index + 1. For
 * example, with a clip spanning 0..1_000_000, time 600_000 is 400_000 from the end and 600_000
 * from the start, so the result is index + 1; an exact tie also goes after.
 */
internal fun VideoTrackDescription.nearestClipIndex(time: Long): Int {
    val index = clips.indexOfFirst { it.clipContainsTime(time, true) }
    if (index == -1) {
        return clips.size
    }
    // Insert after the containing clip when the time is closer to its end
    val clipEnd = clips[index].inPointMicros + clips[index].durationOnTimelineMicros
    return if (abs(clips[index].inPointMicros - time) >= abs(clipEnd - time)) {
        index + 1
    } else {
        index
    }
}

/**
 * Only blank assets yield a color; any other asset gives null.
 */
internal fun MainVideoClipDescription.parseBackgroundColor(): Background.Solid? {
    if (!asset.isBlank) {
        return null
    }
    // Color assets carry their hex value after the last dot of the file name
    val name = File(asset.path).name
    val color = "#" + name.substringAfterLast(".", name)
    // When the file name has no dot, the whole name becomes the hex text; text that
    // Color.parseColor rejects falls back to one fixed solid color.
    return try {
        Background.Solid(Color.parseColor(color))
    } catch (e: Exception) {
        Background.Solid(-16777216)
    }
}


/**
 * Trim span divided by speed; null while trim in, trim out or speed is missing.
 */
private val MainVideoClipDescription.sourceOnTimelineMicros: Long?
    get() {
        val trimOut = trimOutPointMicros ?: return null
        val trimIn = trimInPointMicros ?: return null
        val speed = speed ?: return null
        // Example: trim 0..2_000_000 at speed 2 gives 1_000_000; toLong truncates any fraction.
        return ((trimOut - trimIn) / speed).toLong()
    }

/**
 * The transition sits between clip index and index + 1. The default is returned for the last clip
 * or beyond, or when the next clip lacks a length. A first clip without a length counts as 0,
 * which gives 0. For example, lengths 1_000_000 and 3_000_000 give half the shorter, 500_000,
 * below the 3_000_000 cap. A shorter clip of 123_456 gives 61_728, rounded down to 50_000.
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
    // Round down to a whole number of transition steps
    return (curDuration / transitionOverlap) * transitionOverlap
}

internal fun Framing.withRotation(angle: Float): Framing {
    return when (this) {
        is Framing.FitFraming -> this@withRotation.copy(rotation = angle)
        is Framing.FillFraming -> this@withRotation.copy(rotation = angle)
        is Framing.FreehandFraming -> this@withRotation.copy(rotation = angle)
    }
}

internal fun Framing.rotateClockwise(): Framing {
    // The double modulo wraps negative angles too: -90 becomes 0, 300 becomes 30 and -200 becomes
    // 250.
    val angle = ((this.rotation + 90f) % 360f + 360f) % 360f
    return withRotation(angle)
}

internal fun Framing.normalizeRotation(): Framing {
    val angle = MediaUtils.normalizeAngle(this.rotation)
    return withRotation(angle)
}

/**
 * Every clip whose trimmed span holds the time becomes two clips; every other clip is copied
 * unchanged.
 */
internal fun VideoTrackDescription.splitClipsAt(
    time: Long,
): VideoTrackDescription2 {
    val result = ArrayList<MainVideoClipDescription>()
    for (cur in clips) {
        result += when {
            cur.clipContainsTrimmedTime(time) -> {
                cur.splitInPlace(time)
            }
            else -> {
                listOf(cur).resetClips()
            }
        }
    }
    return withClipsAndTransitions(result)
}

/**
 * The guard repeats the caller's check, so a direct call outside the trimmed span just returns one
 * copy. Any type ordinal above 2 throws.
 */
private fun OutputMainVideoClipDescription.splitInPlace(time: Long): List<MainVideoClipDescription> {
    if (!clipContainsTrimmedTime(time)) {
        return listOf(this).map { it.copyWith() }
    }

    // Only the first mode maps timeline time to source time through the playback speed
    val offsetSource = when (type.ordinal) {
        0 -> ((time - inPointMicros).toDouble() * speed).toLong()
        1, 2 -> time - inPointMicros
        else -> throw NoWhenBranchMatchedException()
    }

    // Example: inPoint 1_000_000, time 1_500_000, speed 2 and trimIn 200_000 give a source offset
    // of 1_000_000 and a split at 1_200_000. Fade out is turned off on the first half and fade in
    // on the second, so there is no fade at the cut.
    val splitTime = trimInPointMicros + offsetSource
    val resultBeforeSplit = copyWith(
        trimInPointMicros = trimInPointMicros,
        trimOutPointMicros = splitTime,
        audioSettings = audioSettings.copy(isFadeOutEnabled = false)
    )
    val resultAfterSplit = copyWith(
        trimInPointMicros = splitTime,
        trimOutPointMicros = trimOutPointMicros,
        audioSettings = audioSettings.copy(isFadeInEnabled = false)
    )
    return listOf(resultBeforeSplit, resultAfterSplit)
}

/**
 * Drops every clip with this id; an unknown id leaves the list as it was, though still as copies.
 */
internal fun VideoTrackDescription.removeClip(clipId: String) = withClipsAndTransitions(
    clips.filter { it.id != clipId }.resetClips()
)

/**
 * Each clip with a matching id appears twice in a row; both entries then go through resetClips
 * like the rest.
 */
internal fun VideoTrackDescription.duplicateClip(
    clipId: String
): VideoTrackDescription2 {
    return withClipsAndTransitions(
        clips.flatMap {
            when (it.id) {
                clipId -> listOf(it, it)
                else -> listOf(it)
            }
        }.resetClips()
    )
}

/**
 * Every match is replaced by the same newClip instance, uncopied, while all other clips are
 * copied.
 */
internal fun VideoTrackDescription.replaceClip(
    clipId: String,
    newClip: MainVideoClipDescription,
): VideoTrackDescription2 {
    val result = clips.mapTo(ArrayList(clips.size)) {
        when (it.id) {
            clipId -> newClip
            else -> it.copyWith() as MainVideoClipDescription
        }
    }
    return withClipsAndTransitions(result)
}

/**
 * Sums the per-clip lengths from trim and speed; a clip missing any of them adds 0.
 */
fun VideoTrackDescription2.totalDuration(): Long {
    val timelineDuration = clips.fold(
        initial = 0L,
        operation = { curTotal, item -> curTotal + (item.sourceOnTimelineMicros ?: 0L) }
    )
    return timelineDuration
}

/**
 * Fits the asset's aspect into the area, touching two sides. For example, a 1920x1080 asset in a
 * 1000x1000 area is wider, so the result is 1000 x 562.5.
 */
internal fun MediaAssetSize.fitInside(areaWidth: Int, areaHeight: Int): ElementCoordinate {
    val aspect = width.toFloat() / height
    val areaAspect = areaWidth.toFloat() / areaHeight.toFloat()
    return if (aspect < areaAspect) {
        val curWidth = areaHeight * aspect
        val curHeight = areaHeight.toFloat()
        ElementCoordinate(curWidth, curHeight)
    } else {
        val curHeight = areaWidth / aspect
        val curWidth = areaWidth.toFloat()
        ElementCoordinate(curWidth, curHeight)
    }
}

/**
 * Returns null when the asset is missing or has no size.
 */
internal fun OutputMainVideoClipDescription.scaledSizeForAspect(
    aspectRatio: ProjectSettings.AspectRatio,
): NormalizedScreenCoordinate? {
    if (asset.isMissing) {
        return null
    }
    val transformSize = asset.size ?: return null
    val clipAspect = transformSize.width.toFloat() / transformSize.height
    val projectAspect = aspectRatio.width.toFloat() / aspectRatio.height
    // The narrower side fills the frame at 1 and the other side is the aspect ratio between them,
    // both times cropMode.scaleFactor. For example, a 0.5625 clip in a 1.778 project gives x ≈
    // 0.316 and y = 1 before scaling.
    return when {
        clipAspect < projectAspect -> {
            NormalizedScreenCoordinate(
                x = cropMode.scaleFactor * (clipAspect * 1f / projectAspect),
                y = cropMode.scaleFactor * 1f,
            )
        }
        else -> {
            NormalizedScreenCoordinate(
                x = cropMode.scaleFactor * 1f,
                y = cropMode.scaleFactor * (1f / clipAspect * projectAspect),
            )
        }
    }
}
