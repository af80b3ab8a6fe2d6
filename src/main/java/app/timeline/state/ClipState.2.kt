package app.timeline.state

import app.clip.AudioClipDescription2
import app.clip.OutputCaptionDescription
import app.clip.TimelineItem
import app.clip.VideoClip
import app.clip.VideoTransitionDescription
import app.editor.action2.Clip
import app.editor.action2.TimelineAction
import app.range.LongRange

/**
 * One state per clip drawn on the timeline. Selection and interaction checks compare ids with
 * clipDescription.
 */
sealed class ClipState {

    /**
     * [clipDescription] does not have to match the clip in [selection] or [interaction].
     */
    abstract val clipDescription: TimelineItem

    abstract val forceDarkened: Boolean
    /**
     * Selection and interaction may be null. Both match checks then return false.
     */
    abstract val selection: Clip?
    abstract val interaction: TimelineAction?

    data class Video(
        override val clipDescription: VideoClip,
        val inTransition: VideoTransitionDescription?,
        val outTransition: VideoTransitionDescription?,
        val zoomLevel: Double,
        val renderedTimeRange: LongRange,
        override val selection: Clip?,
        override val interaction: TimelineAction?,
        override val forceDarkened: Boolean,
    ) : ClipState()

    data class OverlayVideo(
        override val clipDescription: VideoClip,
        val zoomLevel: Double,
        val renderedTimeRange: LongRange,
        override val selection: Clip?,
        override val interaction: TimelineAction?,
        override val forceDarkened: Boolean
    ) : ClipState()

    data class Audio(
        override val clipDescription: AudioClipDescription2,
        val zoomLevel: Double,
        val renderedTimeRange: LongRange,
        override val selection: Clip?,
        override val interaction: TimelineAction?,
        override val forceDarkened: Boolean,
        val isDoubleSelected: Boolean
    ) : ClipState()

    data class Caption(
        override val clipDescription: OutputCaptionDescription,
        override val selection: Clip?,
        override val interaction: TimelineAction?,
        override val forceDarkened: Boolean
    ) : ClipState()


    /**
     * True only when the current action targets a clip with the same id as clipDescription. This
     * when has no else branch, so each new TimelineAction subtype must be handled here before it
     * compiles.
     */
    val matchesInteraction: Boolean
        get() = when (val interaction = interaction) {
            is TimelineAction.VideoClipAction -> interaction.clipId == clipDescription.id
            is TimelineAction.AudioClipAction -> interaction.clipId == clipDescription.id
            is TimelineAction.TextAction -> interaction.clipId == clipDescription.id
            is TimelineAction.OverlayAction -> interaction.clipId == clipDescription.id
            is TimelineAction.CaptionMove -> interaction.clipId == clipDescription.id
            is TimelineAction.MusicMove -> interaction.clipId == clipDescription.id
            is TimelineAction.OverlayVideoClipMove -> interaction.clipId == clipDescription.id
            null -> false
        }

    /**
     * Checks if a clip is fully visible on screen.
     */
    val isFullyVisible: Boolean
        get() = when (val desc = clipDescription) {
            is VideoClip -> desc.transform.isFullyVisible
            is OutputCaptionDescription -> false
            is AudioClipDescription2 -> desc.asset.isFullyVisible
            else -> true
        }

    /**
     * A selected transition never counts as selecting this clip, even one next to it.
     */
    val matchesSelection: Boolean
        get() = when (val selectedClip = selection) {
            is Clip.AudioClip,
            is Clip.OverlayVideoClip,
            is Clip.VideoClip,
            is Clip.CaptionClip,
            is Clip.TextClip,
            is Clip.OverlayClip,
            is Clip.MusicClip -> selectedClip.id == clipDescription.id
            is Clip.VideoClipTransition, null -> false
        }
}
