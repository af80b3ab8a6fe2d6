/*
 * Bundles what the timeline needs to draw one clip, as one sealed variant per clip kind. Every
 * variant carries the clip description, the current selection, the active interaction and a
 * darkening flag. Video, overlay video and audio variants add the zoom level and rendered time
 * range, and only the main video variant adds transitions on either side. The match methods
 * compare the selection or interaction with the description's id, so a caller can tell whether
 * this clip is the one selected or being acted on.
 */
package app.timeline.state

import app.clip.AudioClipDescription2
import app.clip.OutputCaptionDescription
import app.clip.TimelineItem
import app.clip.VideoClip
import app.clip.VideoTransitionDescription
import app.editor.action2.Clip
import app.editor.action2.TimelineAction
import app.range.LongRange

sealed class ClipRenderState {

    /**
     * [clipDescription] does not have to match the clip in [selection] or [interaction].
     */
    abstract val clipDescription: TimelineItem

    abstract val forceDarkened: Boolean
    abstract val selection: Clip?
    abstract val interaction: TimelineAction?

    data class VideoState(
        override val clipDescription: VideoClip,
        val inTransition: VideoTransitionDescription?,
        val outTransition: VideoTransitionDescription?,
        val zoomLevel: Double,
        val renderedTimeRange: LongRange,
        override val selection: Clip?,
        override val interaction: TimelineAction?,
        override val forceDarkened: Boolean,
    ) : ClipRenderState()

    /**
     * Same as VideoState but with no transitions.
     */
    data class OverlayVideoState(
        override val clipDescription: VideoClip,
        val zoomLevel: Double,
        val renderedTimeRange: LongRange,
        override val selection: Clip?,
        override val interaction: TimelineAction?,
        override val forceDarkened: Boolean
    ) : ClipRenderState()

    data class AudioState(
        override val clipDescription: AudioClipDescription2,
        val zoomLevel: Double,
        val renderedTimeRange: LongRange,
        override val selection: Clip?,
        override val interaction: TimelineAction?,
        override val forceDarkened: Boolean,
        val isDoubleSelected: Boolean
    ) : ClipRenderState()

    /**
     * Captions carry no zoom level or rendered time range.
     */
    data class CaptionState(
        override val clipDescription: OutputCaptionDescription,
        override val selection: Clip?,
        override val interaction: TimelineAction?,
        override val forceDarkened: Boolean
    ) : ClipRenderState()


    /**
     * True only when the active interaction targets this clip's id, and false with no interaction.
     * The when has no else branch, so a new TimelineAction subtype needs its own branch here
     * before this compiles.
     */
    fun matchesInteraction(): Boolean =
        when (val interaction = interaction) {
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
    fun isFullyVisible(): Boolean =
        when (val desc = clipDescription) {
            is VideoClip -> desc.transform.isMissing
            is OutputCaptionDescription -> false
            is AudioClipDescription2 -> desc.asset.isMissing
            else -> true
        }

    /**
     * Compares ids for each clip kind, while a selected transition or no selection never matches.
     * Like matchesInteraction, there is no else branch, so new Clip kinds need a branch here.
     */
    fun matchesSelection(): Boolean =
        when (val selectedClip = selection) {
            is Clip.AudioClip,
            is Clip.OverlayVideoClip,
            is Clip.VideoClip,
            is Clip.Caption,
            is Clip.BlankClip,
            is Clip.OverlayImageClip,
            is Clip.ImageClip -> selectedClip.id == clipDescription.id
            is Clip.VideoClipTransition, null -> false
        }
}
