/*
 * Maps a PreviewPlayerManagerState snapshot to the PreviewPlayerUiModel the preview renders.
 * buildUiModel first picks the playhead to show, which during a trim or move is a point of the
 * edited clip rather than the stored playhead. It then reuses that playhead to decide which
 * overlays and main-track clips are visible and whether the selection is on screen. Mask
 * activation, history flags, the issue message and the recording-dependent switches are derived
 * alongside, and canvas sizes come from playerComponent, which is set from outside.
 */
package app.previewplayer

import app.clip.AudioClipDescription
import app.clip.CaptionDescription
import app.clip.Identifiable
import app.clip.TimelineDescription2
import app.clip.TimelineItem
import app.clip.VideoClip
import app.clip.VideoClipDescription
import app.clip.VisualOutputDescription
import app.editor.action.EditAction
import app.editor.action2.Clip
import app.editor.action2.ClipProperty
import app.editor.action2.TimelineAction
import app.editor.model.ClipState
import app.editor.model.MediaType
import app.editor.model.ScreenCoordinate
import app.editor.telemetry.SpliceError
import app.history.HistoryManagerState
import app.preview.PreviewMessage
import app.preview.mask.PreviewMaskComponentManagerState
import app.previewselection.PreviewSelectionContainerManagerState
import app.range.overlaps
import app.util.ModuleHelpers
import com.dormevan.splice.common.ui.previewplayer.PreviewPlayerComponent
import com.splice.video.editor.R

/**
 * Each lambda is kept as a public val; buildUiModel never calls any of them. Their parameter
 * shapes line up with the PreviewPlayerListener methods.
 */
class PreviewPlayerUiMapper(
    val onPreviewTap: () -> Unit,
    val onUndoClick: () -> Unit,
    val onRedoClick: () -> Unit,
    val onPlayPauseClick: () -> Unit,
    val onMaskClick: () -> Unit,
    val onSelectionClick: () -> Unit,
    val onPlayingChanged: (Boolean) -> Unit,
    val onPlayheadChanged: (Long) -> Unit,
    val onToolbarItemSelected: (Int) -> Unit,
    val onSelectionChanged: (app.editor.action2.Clip?) -> Unit,
    val onDismissMessage: () -> Unit,
    val onOverlayGesture: (ScreenCoordinate, Float, Float, Boolean) -> Unit,
    val onTrimGesture: (ScreenCoordinate, ScreenCoordinate, ScreenCoordinate, ScreenCoordinate, Boolean) -> Unit,
    val onOverlayDrag: (ScreenCoordinate, Float, Float, EditAction) -> Unit,
    val onEffectSelected: (SpliceError) -> Unit

) {

    /**
     * Null until the editor renders its first state; the delegate skips re-renders until then.
     * buildUiModel never reads it and works only on its state argument.
     */
    var managerState: PreviewPlayerManagerState? = null
    /**
     * Supplies the canvas width and height for both the mask state and the selection container
     * state; while it is null, both sizes are null. It is read on each buildUiModel call, so
     * setting it affects only models built afterwards.
     */
    var playerComponent: PreviewPlayerComponent? = null

    // The element with this id on the main track, the overlays or the audio tracks, when it is a
    // TimelineItem; null otherwise.
    private fun TimelineDescription2.findElementById(id: String): TimelineItem? =
        (videoTrack.clips + overlays + audioTracks.flatMap { it.clips })
            .firstOrNull { it.id == id } as? TimelineItem

    // Time a description spans on the timeline: items and captions carry it, input clips derive it
    // from their trim points and speed (a trim of 0 to 4,000,000 µs at speed 2.0 spans 2,000,000).
    private val Identifiable.timelineDurationMicros: Long
        get() = when (this) {
            is TimelineItem -> durationOnTimelineMicros
            is CaptionDescription -> durationOnTimelineMicros
            is AudioClipDescription -> (((trimOutPointMicros ?: 0L) - (trimInPointMicros ?: 0L)) / (speed ?: 1.0)).toLong()
            is VideoClipDescription -> (((trimOutPointMicros ?: 0L) - (trimInPointMicros ?: 0L)) / (speed ?: 1.0)).toLong()
            else -> 0L
        }

    // Overlays visible at the given playhead, as their engine clips' output descriptions (the
    // timeline's description holds their input forms, as the toolbar presenter reads them too).
    private fun PreviewPlayerManagerState.buildVisualOutputDescriptionRange(playhead: Long): List<VisualOutputDescription> {
        // mapNotNull drops overlays that are neither output descriptions nor backed by a Keyframed
        // engine clip, so those overlays never reach the selection container.
        return this.timeline.getEffects().overlays.mapNotNull {
            // Only the two input implementations expose an engine object, a caption's caption or
            // an overlay video's clip; any other overlay yields null here.
            val engineClip = (it as? app.clip.CaptionDescription.InputCaptionDescriptionImpl)?.caption
                ?: (it as? app.clip.OverlayVideoClipDescription.InputOverlayVideoClipDescriptionImpl)?.clip
            // An overlay already in output form is used as it is; otherwise the engine clip's
            // keyframes are used instead.
            it as? VisualOutputDescription ?: (engineClip as? app.editor.model.Keyframed)?.keyframes
        }.filter {
            // playhead..playhead is a one-point range, so only descriptions whose span contains
            // the playhead, as overlaps judges it, are kept; at 2,000,000 a span of 1,000,000 to
            // 3,000,000 stays.
            it.overlaps(playhead..playhead)
        }
    }

    // Main video track clips visible at the given playhead.
    private fun PreviewPlayerManagerState.getVisualOutputDescriptionRanges(playhead: Long): List<VideoClip> {
        // Main-track entries that are not VideoClip are dropped before the same one-point overlap
        // test used for overlays.
        return this.timeline.getEffects().videoTrack.clips.filterIsInstance<VideoClip>().filter {
            it.overlaps(playhead..playhead)
        }
    }

    /**
     * Reads only its argument and playerComponent and changes no field of this class. The playhead
     * computed first is reused for mask visibility and for both visible lists, so all three agree
     * with the frame shown.
     */
    fun buildUiModel(state: PreviewPlayerManagerState): PreviewPlayerUiModel {
        // While trimming or moving a clip, the preview shows the frame at the edited position.
        val playhead =
            when (val interaction = state.currentInteraction) {
                null -> state.playhead
                is TimelineAction.VideoClipAction -> {
                    val clip =
                        state.timeline.getEffects().audioTracks
                            .flatMap { it.clips }
                            .find { it.id == interaction.clipId }
                    // If no clip has the interaction's id, the stored playhead is shown.
                    if (clip != null) {
                        // This when has no else, so it covers each trim subtype. Trimming the end
                        // shows start plus timeline duration: 1,000,000 + 2,000,000 = 3,000,000
                        // µs.
                        when (interaction) {
                            is TimelineAction.VideoClipAction.TrimIn -> {
                                // Trimming the start shows the clip's timeline start; a null in
                                // point counts as 0.
                                clip.inPointMicros ?: 0L
                            }

                            is TimelineAction.VideoClipAction.TrimOut -> {
                                (clip.inPointMicros ?: 0L) + clip.timelineDurationMicros
                            }
                        }
                    } else {
                        state.playhead
                    }
                }

                is TimelineAction.AudioClipAction -> {
                    val clip =
                        state.timeline.getEffects().videoTrack.clips
                            .find { it.id == interaction.clipId }
                    if (clip != null) {
                        // For an image clip, both trims yield 0 whatever its trim points are.
                        if (clip.type == MediaType.IMAGE) {
                            0L
                        } else {
                            // Here the trim point itself is divided by speed rather than added to
                            // a timeline start: a trim-in of 4,000,000 µs at speed 2.0 gives
                            // 2,000,000. A null trim point counts as 0 and a null speed as 1.0.
                            when (interaction) {
                                is TimelineAction.AudioClipAction.TrimIn -> {
                                    ((clip.trimInPointMicros ?: 0L) / (clip.speed ?: 1.0)).toLong()
                                }

                                is TimelineAction.AudioClipAction.TrimOut -> {
                                    ((clip.trimOutPointMicros ?: 0L) / (clip.speed ?: 1.0)).toLong()
                                }
                            }
                        }
                    } else {
                        state.playhead
                    }
                }

                is TimelineAction.TextAction -> {
                    // Text trims use the same start and start-plus-duration rule; a caption's
                    // duration comes from its own durationOnTimelineMicros through
                    // timelineDurationMicros.
                    val clip =
                        state.timeline.getEffects().overlays
                            .find { it.id == interaction.clipId }
                    if (clip != null) {
                        when (interaction) {
                            is TimelineAction.TextAction.TrimIn -> {
                                clip.inPointMicros ?: 0L
                            }

                            is TimelineAction.TextAction.TrimOut -> {
                                (clip.inPointMicros ?: 0L) + clip.timelineDurationMicros
                            }
                        }
                    } else {
                        state.playhead
                    }
                }

                is TimelineAction.OverlayAction -> {
                    val clip =
                        state.timeline.getEffects().overlays
                            .find { it.id == interaction.clipId }
                    // Only a VideoClipDescription overlay moves the playhead; a found overlay of
                    // another kind keeps the stored playhead, like a missing one. Its duration
                    // comes from trim points and speed unless it is also a TimelineItem, which
                    // timelineDurationMicros checks first.
                    if (clip != null && clip is VideoClipDescription) {
                        when (interaction) {
                            is TimelineAction.OverlayAction.TrimIn -> {
                                clip.inPointMicros ?: 0L
                            }

                            is TimelineAction.OverlayAction.TrimOut -> {
                                (clip.inPointMicros ?: 0L) + clip.timelineDurationMicros
                            }
                        }
                    } else {
                        state.playhead
                    }
                }

                is TimelineAction.CaptionMove -> {
                    val clip =
                        state.timeline.getEffects().overlays
                            .find { it.id == interaction.clipId }
                    if (clip != null) {
                        clip.inPointMicros ?: 0L
                    } else {
                        state.playhead
                    }
                }

                is TimelineAction.MusicMove -> {
                    val clip =
                        state.timeline.getEffects().audioTracks
                            .flatMap { it.clips }
                            .find { it.id == interaction.clipId }
                    if (clip != null) {
                        clip.inPointMicros ?: 0L
                    } else {
                        state.playhead
                    }
                }

                is TimelineAction.OverlayVideoClipMove -> {
                    val clip =
                        state.timeline.getEffects().overlays
                            .find { it.id == interaction.clipId }
                    // A moved overlay video shows its middle frame. The halving is integer
                    // division, so a start of 1,000,000 and a duration of 3,000,001 give 1,000,000
                    // + 1,500,000 = 2,500,000 µs.
                    if (clip != null) {
                        (clip.inPointMicros ?: 0L) + clip.timelineDurationMicros / 2
                    } else {
                        state.playhead
                    }
                }
            }
        // The mask is active only when the MASK toolbar item is chosen and the selection is a
        // video, image, overlay video or overlay image clip.
        val isMaskActive =
            if (state.selectedToolbarItemType == ClipProperty.MASK) {
                // The when lists every Clip subtype with no else, so a new subtype fails to
                // compile until it gets a mask answer here.
                when (state.selection) {
                    is Clip.VideoClip -> true
                    is Clip.Caption -> false
                    is Clip.AudioClip -> false
                    is Clip.ImageClip -> true
                    is Clip.VideoClipTransition -> false
                    is Clip.BlankClip -> false
                    is Clip.OverlayVideoClip -> true
                    is Clip.OverlayImageClip -> true
                    null -> false
                }
            } else {
                false
            }

        // Null when nothing is selected or when the id matches no TimelineItem on the main track,
        // the overlays or the audio tracks; a null element makes isSelectionVisibleOnPreview
        // false.
        val selectedElement =
            state.selection
                ?.id
                ?.let { state.timeline.getEffects().findElementById(it) }
        // Selection visibility uses the same one-point overlap as the visible lists. Buttons hide
        // and preview selection turns off whenever ModuleHelpers.isRetryable holds for the
        // recording state, and enablePreviewSelection is never true while the mask is active.
        val ui =
            PreviewPlayerUiModel(
                state.timeline,
                isPlaying = state.isPlaying,
                playhead = playhead,
                interactionState =
                    when (val interaction = state.currentInteraction) {
                        is TimelineAction.AudioClipAction -> PreviewAction.VideoTrim(interaction.clipId)
                        is TimelineAction.VideoClipAction -> PreviewAction.AudioTrim(interaction.clipId)
                        is TimelineAction.TextAction -> PreviewAction.CaptionTrim(interaction.clipId)
                        is TimelineAction.OverlayAction -> PreviewAction.OverlayVideoClipTrim(interaction.clipId)
                        is TimelineAction.CaptionMove -> PreviewAction.CaptionMove(interaction.clipId)
                        is TimelineAction.MusicMove -> PreviewAction.AudioMove(interaction.clipId)
                        is TimelineAction.OverlayVideoClipMove -> PreviewAction.OverlayVideoClipMove(interaction.clipId)
                        // The when over TimelineAction has no else, so each interaction type needs
                        // a matching preview action here.
                        null -> PreviewAction.NoAction
                    },
                undoEnabled = state.historyState.canUndo,
                redoEnabled = state.historyState.canRedo,
                historyManagerState =
                    HistoryManagerState(
                        actionList = state.historyState.actionsList,
                        lastActionApplied = state.historyState.lastActionApplied,
                    ),
                previewMaskState =
                    PreviewMaskComponentManagerState(
                        activated = isMaskActive,
                        canvasWidth = playerComponent?.canvasWidth,
                        canvasHeight = playerComponent?.canvasHeight,
                        aspectRatio = state.settings.ratio,
                        selectedElement = selectedElement,
                        isSelectionVisibleOnPreview =
                            selectedElement
                                ?.let { it.overlaps(playhead..playhead) } ?: false,
                    ),
                previewSelectionContainerState =
                    PreviewSelectionContainerManagerState(
                        canvasWidth = playerComponent?.canvasWidth,
                        canvasHeight = playerComponent?.canvasHeight,
                        aspectRatio = state.settings.ratio,
                        selection = state.selection,
                        overlays = state.buildVisualOutputDescriptionRange(playhead),
                        clips = state.getVisualOutputDescriptionRanges(playhead),
                        lastAction = state.historyState.lastActionApplied,
                    ),
                previewMessage =
                    state.timelineIssue?.let {
                        // WARNING applies to LoadingState and ErrorState; EmptyState uses ERROR
                        // instead.
                        val severity = PreviewMessage.Severity.WARNING
                        // Each ClipState picks a title, short content and expanded content string;
                        // a null timelineIssue skips the let and gives no message.
                        when (it) {
                            ClipState.EmptyState ->
                                PreviewMessage(
                                    R.string.error_message_too_many_overlaps_title,
                                    R.string.error_message_too_many_overlaps_content,
                                    R.string.error_message_too_many_overlaps_content_expanded,
                                    PreviewMessage.Severity.ERROR,
                                )
                            ClipState.LoadingState ->
                                PreviewMessage(
                                    R.string.warning_message_too_many_overlaps_title,
                                    R.string.warning_message_too_many_overlaps_content,
                                    R.string.warning_message_too_many_overlaps_content_expanded,
                                    severity,
                                )
                            ClipState.ErrorState ->
                                PreviewMessage(
                                    R.string.preview_message_too_many_video_photo_overlays_title,
                                    R.string.preview_message_too_many_video_photo_overlays_content,
                                    R.string.preview_message_too_many_video_photo_overlays_content_expanded,
                                    severity,
                                )
                        }
                    },
                showButtons = !ModuleHelpers.isRetryable(state.voiceRecordingState),
                enablePreviewSelection =
                    !isMaskActive && !ModuleHelpers.isRetryable(
                        state.voiceRecordingState,
                    ),
            )
        return ui
    }
}
