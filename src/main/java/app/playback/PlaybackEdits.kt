package app.playback

import app.clip.AudioClipDescription
import app.clip.AudioTrackDescription
import app.clip.MainVideoClipDescription
import app.clip.OutputCaptionDescription
import app.clip.OverlayClip
import app.clip.OverlayVideoClipDescription
import app.clip.TimelineDescription2
import app.clip.VideoClipDescription
import app.clip.VisualOutputDescription
import app.editor.model.Framing
import app.shortcut.state.ShortcutTimelineDescription
import app.timeline.ops.nearestClipIndex
import app.timeline.ops.removeClip
import app.timeline.ops.resetClips
import timeline.TimelineUtils

// The timeline edits behind PlaybackActions that change more than one list at once, or cut a
// clip in two. Each gives back input descriptions.
internal object PlaybackEdits {

    /**
     * The main-track clip with this id becomes the first overlay, keeping its timing and look; its
     * crop becomes freehand framing with the same position, scale and rotation. An unknown id
     * gives an unchanged copy.
     */
    fun moveClipToOverlays(timeline: ShortcutTimelineDescription, clipId: String): TimelineDescription2 {
        val track = timeline.videoTrack ?: return timeline.copy()
        val clip = track.clips.find { it.id == clipId } ?: return timeline.copy()
        val overlay = OverlayVideoClipDescription.InputOverlayVideoClipDescriptionImpl(
            id = clip.id,
            asset = clip.asset,
            assetDurationMicros = clip.assetDurationMicros,
            inPointMicros = clip.inPointMicros,
            trimInPointMicros = clip.trimInPointMicros,
            trimOutPointMicros = clip.trimOutPointMicros,
            speed = clip.speed,
            audioSettings = clip.audioSettings,
            type = clip.type,
            cropMode = Framing.FreehandFraming(clip.cropMode.position, clip.cropMode.scaleFactor, clip.cropMode.rotation),
            isHorizontallyFlipped = clip.isHorizontallyFlipped,
            isVerticallyFlipped = clip.isVerticallyFlipped,
            filter = clip.filter,
            mask = clip.mask,
            adjustments = clip.adjustments,
        )
        return timeline.copy(
            videoTrack = track.removeClip(clipId),
            overlays = listOf(overlay) + timeline.timeline.overlays
        )
    }

    /**
     * The video overlay with this id moves into the main track, at the clip position found at
     * its in point. Any other overlay, or an unknown id, gives an unchanged copy.
     */
    fun moveOverlayToMainTrack(timeline: ShortcutTimelineDescription, overlayId: String): TimelineDescription2 {
        val track = timeline.videoTrack ?: return timeline.copy()
        val overlay = timeline.overlays.find { it.id == overlayId } as? VideoClipDescription.OverlayVideoClipDescriptionImpl
            ?: return timeline.copy()
        val mainClip = MainVideoClipDescription.InputMainVideoClipDescriptionImpl(
            id = overlay.id,
            asset = overlay.asset,
            assetDurationMicros = overlay.assetDurationMicros,
            inPointMicros = overlay.inPointMicros,
            trimInPointMicros = overlay.trimInPointMicros,
            trimOutPointMicros = overlay.trimOutPointMicros,
            speed = overlay.speed,
            audioSettings = overlay.audioSettings,
            type = overlay.type,
            cropMode = overlay.cropMode,
            isHorizontallyFlipped = overlay.isHorizontallyFlipped,
            isVerticallyFlipped = overlay.isVerticallyFlipped,
            filter = overlay.filter,
            mask = overlay.mask,
            adjustments = overlay.adjustments,
        )
        val clips = track.clips.resetClips().toMutableList()
        clips.add(track.nearestClipIndex(overlay.inPointMicros), mainClip)
        return timeline.copy(
            videoTrack = track.withClipsAndTransitions(clips),
            overlays = timeline.timeline.overlays.filter { it.id != overlayId }
        )
    }

    /**
     * The overlay is cut in two at [playhead]: the first part ends there and the second starts
     * there. Video overlays are cut in their source time through their speed. Other overlays
     * are copied unchanged.
     */
    fun splitOverlayAt(overlays: List<VisualOutputDescription>, overlay: VisualOutputDescription, playhead: Long): List<OverlayClip> =
        overlays.flatMap { item ->
            if (item.id != overlay.id) return@flatMap listOf(item.copy())
            when (item) {
                is VideoClipDescription.OverlayVideoClipDescriptionImpl -> {
                    val cut = item.trimInPointMicros + ((playhead - item.inPointMicros) * item.speed).toLong()
                    listOf(
                        item.toTimelineItem().copy(
                            item.inPointMicros, item.asset, item.trimInPointMicros, cut, item.speed,
                            item.audioSettings.copy(isFadeOutEnabled = false), item.cropMode, item.isHorizontallyFlipped,
                            item.isVerticallyFlipped, item.filter, item.mask, item.adjustments
                        ),
                        item.toTimelineItem().copy(
                            playhead, item.asset, cut, item.trimOutPointMicros, item.speed,
                            item.audioSettings.copy(isFadeInEnabled = false), item.cropMode, item.isHorizontallyFlipped,
                            item.isVerticallyFlipped, item.filter, item.mask, item.adjustments
                        ),
                    )
                }
                is OutputCaptionDescription -> listOf(
                    item.copyWith(durationOnTimelineMicros = playhead - item.inPointMicros),
                    item.copyWith(inPointMicros = playhead, durationOnTimelineMicros = item.endMicros - playhead),
                )
                else -> listOf(item.copy())
            }
        }

    /**
     * The clip of [track] under [playhead] is cut in two, fades turned off at the cut: the track
     * keeps the first part and a new track right after it holds the second. Without such a clip
     * the tracks are kept.
     */
    fun splitAudioClipAt(tracks: List<AudioTrackDescription>, track: AudioTrackDescription, playhead: Long): List<AudioTrackDescription> {
        val clip = track.clips
            .mapNotNull { (it as? AudioClipDescription.InputAudioClipDescriptionImpl)?.clip?.outputDescription }
            .firstOrNull { TimelineUtils.isTimeInClip(it, playhead) } ?: return tracks
        val cut = clip.trimInPointMicros + ((playhead - clip.inPointMicros) * clip.speed).toLong()
        val left = clip.copyWith(trimOutPointMicros = cut, audioSettings = clip.audioSettings?.copy(isFadeOutEnabled = false))
        val right = clip.copyWith(
            inPointMicros = playhead,
            trimInPointMicros = cut,
            audioSettings = clip.audioSettings?.copy(isFadeInEnabled = false)
        )
        return tracks.flatMap {
            if (it == track) {
                listOf(it.withClips(it.clips.map { c -> if (c.id == clip.id) left else c }), it.withClips(listOf(right)))
            } else {
                listOf(it)
            }
        }
    }
}
