/*
 * Keeps an NvsTimeline in step with a TimelineDescription2 by reconciling its main video track,
 * the transitions between its clips, the overlay video tracks and the audio tracks.
 * applyDescription handles these parts in that order. Wrappers that the description refers to and
 * that are still held in the model's lists are taken out of those lists and updated. New wrappers
 * are created on freshly appended tracks, and whatever stays in the old lists afterwards is
 * removed from the timeline. The lists are then replaced and a snapshot is cached, which
 * getEffects returns.
 */
package app.project

import app.clip.AudioClipDescription.InputAudioClipDescriptionImpl as AudioClipDescriptionImpl
import app.clip.AudioTrackDescription.InputAudioTrackDescriptionImpl as AudioTrackDescriptionImpl
import app.clip.CaptionDescription
import app.clip.CaptionDescription.InputCaptionDescriptionImpl as CaptionDescriptionImpl
import app.clip.MainVideoClipDescription.InputMainVideoClipDescriptionImpl as MainVideoClipDescriptionImpl
import app.clip.OverlayVideoClipDescription
import app.clip.OverlayVideoClipDescription.InputOverlayVideoClipDescriptionImpl as OverlayVideoClipDescriptionImpl
import app.clip.TimelineDescription2 as TimelineDescription
import app.clip.TimelineDescription2
import app.clip.TransitionDescription
import app.clip.TransitionDescription.InputVideoTransitionDescriptionImpl as TransitionDescriptionImpl
import app.editor.action.MediaUtils
import app.editor.model.Keyframed
import app.editor.model.Timeline
import app.editor.model.VideoTimelineOwner
import app.transition2.ShaderMapper
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsVideoTrack
import kotlin.math.max
import kotlin.math.min
import kotlin.time.Duration.Companion.milliseconds
import transition.CustomTransitionRenderer
import transition2.VideoTransitionClip

class TimelineModel(internal val timeline: NvsTimeline) : Timeline {

    /**
     * The main track is appended once, at construction, and lives as long as the model; only its
     * clips change.
     */
    private val videoTrack = VideoTrackWrapper(
        track = timeline.appendVideoTrack(),
        resolution = timeline.videoRes
    )
    /**
     * These lists hold the wrappers from the last applyDescription; during the next one they serve
     * as the candidates for reuse.
     */
    private val audioTimelines = mutableListOf<AudioTimeline>()
    private val overlays = mutableListOf<Keyframed>()
    /**
     * Null until the first applyDescription; until then getEffects builds a snapshot on each call
     * without storing it.
     */
    private var cachedDescription: TimelineDescription? = null

    override fun getVideoClips(): VideoTimelineOwner<VideoClip> {
        return videoTrack
    }

    override fun getDurationMicros(): Long {
        return timeline.duration
    }

    fun applyDescription(description: TimelineDescription2) {
        var videoClipSetChanged = false
        val videoClips = ArrayList<VideoClip>()
        val transitions = description.videoTrack.transitions

        // Transitions are rebuilt only if this flag ends up true: here when the transition count
        // differs from the stored one or any entry differs; later steps also set it when clips are
        // added, removed or moved.
        videoClipSetChanged =
            transitions.size != videoTrack.clipsByIndex.size || transitions.any { transitionMatches(it.key, it.value).not() }

        description.videoTrack.clips.forEachIndexed { index, clipDescription ->
            val previousTransition = transitions[index - 1]
            val previousTransitionDuration = previousTransition?.durationOnTimelineMicros ?: 0L
            // The last clip has no transition after it, so its tail extension is 0 even if the map
            // holds an entry at its index.
            val nextTransition = if (index != description.videoTrack.clips.lastIndex) {
                transitions[index]
            } else {
                null
            }
            val nextTransitionDuration = nextTransition?.durationOnTimelineMicros ?: 0L
            // A clip object that is not a VideoClip yields null here, which forces a new clip.
            val existingClip = (clipDescription as MainVideoClipDescriptionImpl).clip as? VideoClip
            // An existing wrapper is reused only while it is still in the current list and plays the
            // same file (a reversed clip gets a new one). Removing
            // it marks it as kept, so whatever remains in the old list afterwards is deleted
            // below.
            if (existingClip != null && videoTrack.clips.contains(existingClip) && existingClip.clip.volumeGain != null &&
                existingClip.asset.playbackPath == clipDescription.asset.playbackPath) {
                videoTrack.clips.remove(existingClip)
                videoClips.add(existingClip)
                existingClip.applyDescription(
                    description = clipDescription,
                    headExtension = previousTransitionDuration,
                    tailExtension = nextTransitionDuration
                )
            } else {
                // The new clip is appended at the end of the track; the move loop below puts it at
                // its index.
                val clip = MediaUtils.appendAssetClip(
                    videoTrack.track,
                    clipDescription.asset
                )
                val videoClip = VideoClip(
                    clip = clip,
                    nvsVideoResolution = videoTrack.resolution,
                    mediaAsset = clipDescription.asset,
                    headExtension = previousTransitionDuration,
                    tailExtension = nextTransitionDuration
                )
                videoClips.add(videoClip)
                videoClip.applyDescription(
                    description = clipDescription,
                    headExtension = previousTransitionDuration,
                    tailExtension = nextTransitionDuration
                )
                videoClipSetChanged = true
            }
        }

        // Only clips not claimed above are left in this list, so each of them is removed from the
        // track.
        videoTrack.clips.forEach {
            videoTrack.track.removeClip(it.clip.index, false)
            videoClipSetChanged = true
        }
        videoTrack.clips.clear()
        videoTrack.clips.addAll(videoClips)

        // Clips can still be out of order: if A,B become B,A, then B sits at track index 1 and is
        // moved to 0, after which A is already at 1.
        videoTrack.clips.forEachIndexed { index, clipWrapper ->
            if (clipWrapper.clip.index != index) {
                videoTrack.track.moveClip(clipWrapper.clip.index, index)
                videoClipSetChanged = true
            }
        }

        // Rebuild the transition after each clip of the main track
        if (videoClipSetChanged) {
            for (i in 0..videoTrack.clips.lastIndex) {
                val transition = transitions[i]
                // With no transition in the description, the entry is dropped and
                // setBuiltinTransition is called with an empty name for this index.
                if (transition == null) {
                    videoTrack.clipsByIndex.remove(i)
                    videoTrack.track.setBuiltinTransition(i, "")
                } else {
                    val transitionClip =
                        transition as TransitionDescriptionImpl
                    val transitionClip2 =
                        transitionClip.transition as? VideoTransitionClip
                    // An existing VideoTransitionClip is reused only if its type is unchanged and
                    // the track still reports its transition object at this index. Otherwise a new
                    // one is built, with a custom transition from the ShaderMapper for every clip
                    // but the last, which gets none.
                    val t2 =
                        if (transitionClip2 != null &&
                            transitionClip2.type == transitionClip.type &&
                            videoTrack.track.getTransitionBySourceClipIndex(i) == transitionClip2.transition
                        ) {
                            transitionClip2
                        } else {
                            VideoTransitionClip(
                                transitionClip.type,
                                if (i == videoTrack.clips.lastIndex) {
                                    null
                                } else {
                                    videoTrack.track.setCustomVideoTransition(
                                        i,
                                        CustomTransitionRenderer.getKoin().get<ShaderMapper>()
                                            .mapShader(transition.type)
                                    )
                                },
                                videoTrack.clips[i],
                                transitionClip.durationOnTimelineMicros
                            )
                        }
                    // The duration set on the track is at least 250000 microseconds, so a
                    // description value of 100000 is applied as 250000.
                    t2.transition?.setVideoTransitionDuration(
                        max(transition.durationOnTimelineMicros, 250000L),
                        1
                    )
                    videoTrack.clipsByIndex[i] = t2
                }
            }
        }

        // Overlays are built in description order, and the index becomes their track position; any
        // other overlay type throws IllegalArgumentException.
        val overlays = ArrayList<Keyframed>()
        description.overlays.forEachIndexed { index, overlayDescription ->
            val overlay = when (overlayDescription) {
                is CaptionDescription -> captionOverlay(overlayDescription, index)
                is OverlayVideoClipDescription -> videoOverlay(
                    overlayDescription,
                    index
                )
                else -> throw IllegalArgumentException("Unknown overlay $overlayDescription")
            }
            overlays.add(overlay)
        }

        // Overlays still in the old list were not claimed by captionOverlay or videoOverlay, so
        // their video tracks are removed from the timeline.
        this.overlays.forEach {
            when (it) {
                is CaptionClip -> {
                    val clip = it as? CaptionClip ?: return@forEach
                    timeline.removeVideoTrack(clip.nvsVideoTrack.index)
                }

                is TrackClip -> {
                    val clip = it as? TrackClip ?: return@forEach
                    timeline.removeVideoTrack(clip.track.index)
                }
            }
        }
        this.overlays.clear()
        this.overlays.addAll(overlays)

        // Clamp audio clips to the timeline duration, dropping those that no longer fit
        val audioTimelines = ArrayList<AudioTimeline>()
        // The 100 ms minimum, expressed in microseconds, is 100000.
        val trim = 100L.milliseconds.inWholeMicroseconds
        description.audioTracks.forEach { audioTrack ->
            val clips = audioTrack.clips.mapNotNull {
                // This is read after the main track and overlays were rebuilt, so clamping uses
                // the updated timeline length.
                val duration = getDurationMicros()
                val inPoint = (it as AudioClipDescriptionImpl).inPointMicros ?: 0L
                val trimIn =
                    it.trimInPointMicros ?: 0L
                val trimOut = it.trimOutPointMicros ?: Long.MAX_VALUE
                val speed = it.speed ?: 1.0
                // A clip is kept only if it starts before the end and the timeline is at least
                // trim / speed long, e.g. 50000 microseconds at speed 2.0; otherwise mapNotNull
                // drops it.
                val clip = if (inPoint < duration && duration >= (trim / speed).toLong()) {
                    val outPoint =
                        min(trimOut, trimIn + max(((duration - inPoint) * speed).toLong(), trim))
                    // If that minimum overruns the end, the in point moves earlier; continuing the
                    // example, it becomes min(9950000, 10000000 - 100000) = 9900000.
                    val inPoint = min(inPoint, duration - ((outPoint - trimIn) / speed).toLong())
                    it.copy(
                        inPointMicros = inPoint,
                        trimOutPointMicros = outPoint
                    )
                } else {
                    null
                }
                clip
            }.let {
                audioTrack.withClips(it)
            }
            // A track whose clips were all dropped is not kept, so its old AudioTimeline stays in
            // the old list and is removed below.
            if (clips.clips.isNotEmpty()) {
                // The AudioTimeline is reused only while still in the model's list; taking it out
                // spares it from the removal below. Otherwise a new audio track is appended.
                val result = ((clips as AudioTrackDescriptionImpl<*>).track as? AudioTimeline)?.let { compose ->
                    if (this.audioTimelines.contains(compose)) {
                        this.audioTimelines.remove(compose)
                        compose.applyClipChanges(clips)
                        compose
                    } else {
                        null
                    }
                } ?: AudioTimeline(
                    audioTrack = timeline.appendAudioTrack()
                ).also { compose ->
                    compose.applyClipChanges(clips)
                }
                audioTimelines.add(result)
            }
        }
        this.audioTimelines.forEach {
            timeline.removeAudioTrack(it.audioTrack.index)
        }
        this.audioTimelines.clear()
        this.audioTimelines.addAll(audioTimelines)

        // Caching after all three parts are applied means getEffects reflects the new tracks.
        cachedDescription = describe()
    }

    /**
     * Returns false when no transition is stored at the index, or when the duration or type
     * differs, or when the description's transition object is not the stored wrapper.
     */
    private fun transitionMatches(index: Int, description: TransitionDescription): Boolean {
        val duration = description.durationOnTimelineMicros
        val transition = videoTrack.clipsByIndex[index] ?: return false
        if (duration != transition.duration) {
            return false
        }
        if (description.type != transition.type ||
            (description as TransitionDescriptionImpl).transition != videoTrack.clipsByIndex[index]
        ) {
            return false
        }
        return true
    }


    override fun getEffects(): TimelineDescription {
        return cachedDescription ?: describe()
    }

    private fun describe(): TimelineDescription = DescriptionFactory.createTimelineDescription(
        audioTracks = audioTimelines.map { it.getAudioTimeline() },
        videoTrack = videoTrack.getVideoTimeline().withClipsAndTransitions(),
        overlays = overlays.map { it.keyframes.copy() },
        timeline = this,
    )

    /**
     * Overlay i is placed at track index i + 1, so the first overlay goes to track 1; nothing
     * moves if it is already there.
     */
    private fun moveVideoTrack(track: NvsVideoTrack, i: Int) {
        val index = i + 1
        if (track.index != index) {
            timeline.moveVideoTrack(track.index, index)
        }
    }

    /**
     * Reuses the description's CaptionClip only if the model still holds it and the native
     * caption's text, font file, colour, translation and bounding vertices are all non-null;
     * otherwise a new caption track is created.
     */
    private fun captionOverlay(description: CaptionDescription, index: Int): Keyframed {
        val captionDescription = description as CaptionDescriptionImpl
        (captionDescription.caption as? CaptionClip)?.let { clip ->
            if (overlays.contains(clip)) {
                val c = clip.nvsClipCaption
                if (c.getText() != null &&
                    c.getFontFilePath() != null &&
                    c.getTextColor() != null &&
                    c.captionTranslation != null &&
                    c.getBoundingRectangleVertices() != null
                ) {
                    overlays.remove(clip)
                    clip.applyDescription(description)
                    moveVideoTrack(clip.nvsVideoTrack, index)
                    return clip
                }
            }
        }
        // These checks run only for a new caption and throw IllegalStateException on a negative in
        // point or a non-positive duration.
        check(description.inPointMicros >= 0) {
            "inPoint is less then 0: inPoint =  ${description.inPointMicros}."
        }
        check(description.durationOnTimelineMicros > 0) {
            "duration is not greater then 0 with value ${description.durationOnTimelineMicros}"
        }
        return CaptionClip(
            nvsVideoTrack = timeline.appendVideoTrack(),
            resolution = timeline.videoRes,
            description = description
        ).also { clip ->
            moveVideoTrack(clip.nvsVideoTrack, index)
        }
    }

    /**
     * The reuse rule matches captions but requires the native clip to have a volume gain; the
     * early return skips the elvis branch, so a reused overlay never appends a track.
     */
    private fun videoOverlay(description: OverlayVideoClipDescription, i: Int): Keyframed {
        val overlayVideoClipDescription =
            description as OverlayVideoClipDescriptionImpl
        return (overlayVideoClipDescription.clip as? TrackClip)?.let { clip ->
            if (overlays.contains(clip) && clip.clip.volumeGain != null) {
                overlays.remove(clip)
                clip.applyDescription(description)
                moveVideoTrack(clip.track, i)
                return clip
            } else {
                null
            }
        } ?: TrackClip(
            track = timeline.appendVideoTrack(),
            resolution = timeline.videoRes,
            description = description
        ).let { clip ->
            moveVideoTrack(clip.track, i)
            clip
        }
    }
}
