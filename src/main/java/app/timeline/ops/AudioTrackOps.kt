package app.timeline.ops

import app.clip.AudioClipDescription
import app.clip.AudioClipDescription2
import app.clip.AudioTrackDescription
import app.clip.AudioTrackDescription2
import kotlin.math.roundToLong

/*
 * Edits of the audio track list as the audio toolbar reads it (output descriptions). Each returns
 * the whole list as input descriptions; the tracks and clips an edit does not touch are copied
 * unchanged.
 */

/**
 * The clip's timeline span less a margin at both ends, so a time too close to either edge counts
 * as outside. At speed 2.0 the margin is 50_000 micros.
 */
internal fun AudioClipDescription2.isTimeInClip(timeMicros: Long): Boolean {
    val margin = (100_000L / speed).roundToLong()
    return timeMicros in (inPointMicros + margin)..(durationOnTimelineMicros + inPointMicros - margin)
}

/**
 * Cuts the track's clip at the time. The track keeps every clip, with the left half in place of
 * the cut one, and a new track after it holds only the right half, which starts on the timeline
 * at the time. Fade-out is turned off on the left and fade-in on the right, so neither half fades
 * at the cut. With no clip at the time the list is only copies.
 */
internal fun List<AudioTrackDescription2>.splitClipAtTime(
    track: AudioTrackDescription2,
    timeMicros: Long,
): List<AudioTrackDescription> {
    val clipToSplit = track.clips.firstOrNull { it.isTimeInClip(timeMicros) } ?: return map { it.copy() }
    val rightClipInPointMicros =
        clipToSplit.trimInPointMicros + ((timeMicros - clipToSplit.inPointMicros) * clipToSplit.speed).toLong()
    val left = clipToSplit.copyWith(
        trimOutPointMicros = rightClipInPointMicros,
        audioSettings = clipToSplit.audioSettings?.copy(isFadeOutEnabled = false),
    )
    val right = clipToSplit.copyWith(
        inPointMicros = timeMicros,
        trimInPointMicros = rightClipInPointMicros,
        audioSettings = clipToSplit.audioSettings?.copy(isFadeInEnabled = false),
    )
    return replaceTrackWith(track.id, listOf(track.replaceClip(clipToSplit.id, left), track.copy(listOf(right))))
}

/** The list without the track; the other tracks are copied. */
internal fun List<AudioTrackDescription2>.removeTrack(track: AudioTrackDescription2): List<AudioTrackDescription> =
    filter { it.id != track.id }.map { it.copy() }

/**
 * The track stays as a copy, and a new track after it holds only a copy of the clip that starts on
 * the timeline where the clip ends. An unknown clip id gives only copies.
 */
internal fun List<AudioTrackDescription2>.splitClipAtEnd(
    track: AudioTrackDescription2,
    clipId: String,
): List<AudioTrackDescription> {
    val clipToSplit = track.clips.firstOrNull { it.id == clipId } ?: return map { it.copy() }
    val cutSelectedClip = clipToSplit.copyWith(inPointMicros = clipToSplit.durationOnTimelineMicros + clipToSplit.inPointMicros)
    return replaceTrackWith(track.id, listOf(track.copy(), track.copy(listOf(cutSelectedClip))))
}

/** The track with the given id replaced by newTrack; the other tracks are copied. */
internal fun List<AudioTrackDescription2>.replaceTrack(
    trackDescriptionId: String,
    newTrack: AudioTrackDescription,
): List<AudioTrackDescription> = replaceTrackWith(trackDescriptionId, listOf(newTrack))

/** The track with the clip of the given id replaced by newClip; the other clips are copied. */
internal fun AudioTrackDescription2.replaceClip(clipId: String, newClip: AudioClipDescription): AudioTrackDescription =
    copy(clips.map { if (it.id == clipId) newClip else it.copyWith() })

private fun List<AudioTrackDescription2>.replaceTrackWith(
    trackId: String,
    with: List<AudioTrackDescription>,
): List<AudioTrackDescription> = flatMap { if (it.id == trackId) with else listOf(it.copy()) }
