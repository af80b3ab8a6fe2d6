/*
 * Turns the editor's timeline state into the model that the timeline view renders, and rebuilds
 * timeline descriptions when the clips of one container change. The handler classes hold this
 * controller, read its timelineState and timelineView, and report back through its constructor
 * callbacks. Both fields start null, and the handlers that edit or render return early until
 * timelineState is assigned. buildTimelineState derives rendered and visible ranges centred on the
 * playhead and feeds them, with the video, overlay and audio clips, into a tile state and a clip
 * container state for each section. buildClipContainer copies the current description with one
 * container's clips swapped.
 */
package app.timeline.clips

import app.clip.AudioClipDescription
import app.clip.Identifiable
import app.clip.MainVideoClipDescription
import app.clip.OverlayClip
import app.clip.TimelineDescription2 as TimelineDescription
import app.clip.VideoTransitionDescription as TransitionClipDescription
import app.clip.TimelineItem
import app.clip.VideoOutputDescription
import com.dormevan.splice.common.ui.timeline.ui.TimelineView
import app.editor.action.EditAction
import app.editor.model.MediaFile.AudioType
import app.editor.model.MediaType
import app.util3.isRetryable
import app.toolbar.RecordState
import app.editor.action2.Clip as Selection
import app.timeline.state.AnchorViewPosition
import app.timeline.state.TrackType
import app.timeline.state.ClipContainerManagerState
import app.timeline.state.ClipTileContainerManagerState
import app.timeline.state.ClipTileDescription
import app.timeline.state.ClipTileKey
import app.timeline.state.ClipTileType
import app.timeline.state.TimeHeaderManagerState
import app.timeline.state.TimelineManagerState
import app.timeline.state.TimelineUIModel
import app.timeline.state.VoiceRecordingClipManagerState
import app.timeline.state.ZoomUpdateAction

/**
 * Apart from buildTimelineState this class holds no behaviour: the handler classes report edits,
 * seeks, selections and audio toggles through these callbacks.
 */
class ClipTimelineController(
    val onClipsMoved: (TimelineDescription, Long, EditAction) -> Unit,
    val onClipsUpdated: (TimelineDescription, EditAction) -> Unit,
    val onSeek: (Long) -> Unit,
    val onViewportChanged: (Selection?) -> Unit,
    val onTrackSelected: (AnchorViewPosition?) -> Unit,
    val onAudioToggled: (Boolean) -> Unit,
    val onClipSelected: (ZoomUpdateAction) -> Unit,
) {
    /**
     * Read only for its reference lengths. While it is null, halfLength is 0 and both ranges
     * collapse to the playhead alone.
     */
    var timelineView: TimelineView? = null
    /**
     * Latest editor state. While it is null, the audio, move, batch and refresh handlers return
     * without calling anything.
     */
    var timelineState: TimelineManagerState? = null

    /**
     * Every section shares the same playhead, zoom, duration, selection and interaction; only the
     * clip lists and ranges differ between sections.
     */
    fun buildTimelineState(state: TimelineManagerState): TimelineUIModel {
        val type = MediaType.VIDEO
        // Ranges are centred on the playhead and span the view's reference length at the current zoom.
        val renderedRange = state.playhead.run {
            // With a reference rendered length of 10_000_000, zoom 2 and playhead 4_000_000,
            // halfLength is 2_500_000 and the range is 1_500_000..6_500_000. Nothing clamps it, so
            // near zero the start goes negative.
            val halfLength = ((timelineView?.referenceRenderedLength ?: 0L) / state.zoomLevel).toLong() / 2
            LongRange(this - halfLength, this + halfLength)
        }
        val visibleRange = state.playhead.run {
            val halfLength = ((timelineView?.referenceVisibleLength ?: 0L) / state.zoomLevel).toLong() / 2
            LongRange(this - halfLength, this + halfLength)
        }
        // While this holds, every section is darkened and user scrolling is turned off.
        val isReadOnly = state.voiceRecording.isRetryable()
        // The sections show the engine's output descriptions of the edited timeline: the main track
        // comes from the engine timeline the description carries, overlays are both input and output
        // descriptions, and each audio clip has its engine clip's.
        val videoTrack = (state.timelineDescription as? TimelineDescription.InputTimelineDescriptionImpl)?.timeline?.getVideoClips()?.getVideoTimeline()
        // Only an input description carries an engine timeline. Any other description leaves the
        // main track empty, with no transitions.
        val videoClips = videoTrack?.clips ?: emptyList()
        val overlays = state.timelineDescription.overlays.mapNotNull {
            val engineClip = (it as? app.clip.CaptionDescription.InputCaptionDescriptionImpl)?.caption
                ?: (it as? app.clip.OverlayVideoClipDescription.InputOverlayVideoClipDescriptionImpl)?.clip
            // Overlays that are already timeline items pass through unchanged. Others fall back to
            // the keyframes of their engine caption or overlay video clip, and are dropped when
            // neither exists.
            it as? TimelineItem ?: (engineClip as? app.editor.model.Keyframed)?.keyframes
        }
        // All audio tracks are flattened into one list. Clips that are not input descriptions, or
        // whose engine clip has no output description, are left out.
        val audioClips = state.timelineDescription.audioTracks.flatMap { track -> track.clips.mapNotNull { (it as? AudioClipDescription.InputAudioClipDescriptionImpl)?.clip?.outputDescription } }

        // The time header gets the rendered range, the tile containers get the visible range, and
        // the clip containers get both. The mute button shows when the main track has any video
        // clip, and the mute option shows when one of those clips is unmuted. The background
        // offset is the first main clip's end, or 0 on an empty track.
        return TimelineUIModel(
            timeHeaderState = TimeHeaderManagerState(app.range.LongRange(renderedRange.first, renderedRange.last), state.zoomLevel, state.duration),
            overlayTileContainerState = ClipTileContainerManagerState(
                clipTileDescriptions = overlays.map { description ->
                    ClipTileDescription(
                        clipTileKey = ClipTileKey(description.id, when (description) {
                            is TransitionClipDescription -> ClipTileType.TransitionClipTile
                            is VideoOutputDescription -> when (description.type) {
                                // Image and blank overlays are drawn from the asset path alone.
                                MediaType.IMAGE, MediaType.BLANK -> ClipTileType.ImageClip(description.asset.path)
                                // Video tiles get the asset path, half the asset duration (for
                                // example 8_000_000 becomes 4_000_000) and the clip id.
                                MediaType.VIDEO -> ClipTileType.VideoClip(description.asset.path, description.assetDurationMicros / 2, description.id)
                            }
                            // Captions and other overlays without a media asset get a blank tile.
                            else -> ClipTileType.BlankClipTile
                        }),
                        inPointMicros = description.inPointMicros,
                        durationOnTimelineMicros = description.durationOnTimelineMicros,
                    )
                },
                playheadMicros = state.playhead,
                zoomLevel = state.zoomLevel,
                durationMicros = state.duration,
                visibleTimeRangeMicros = visibleRange,
                selection = state.selection,
                interaction = state.interaction,
                lastAction = state.lastAction,
                forceDarkened = isReadOnly,
            ),
            overlayClipContainerState = ClipContainerManagerState(
                clipDescriptions = overlays,
                playheadMicros = state.playhead,
                zoomLevel = state.zoomLevel,
                durationMicros = state.duration,
                renderedTimeRange = renderedRange,
                visibleTimeRange = visibleRange,
                selection = state.selection,
                interaction = state.interaction,
                snappingData = state.snappingData,
                forceDarkenClips = isReadOnly,
                isDoubleSelected = state.isDoubleSelected,
            ),
            videoClipContainerState = ClipContainerManagerState(
                clipDescriptions = videoClips,
                transitionDescriptions = videoTrack?.transitions,
                playheadMicros = state.playhead,
                zoomLevel = state.zoomLevel,
                durationMicros = state.duration,
                renderedTimeRange = renderedRange,
                visibleTimeRange = visibleRange,
                selection = state.selection,
                interaction = state.interaction,
                snappingData = state.snappingData,
                forceDarkenClips = isReadOnly,
                isDoubleSelected = state.isDoubleSelected,
            ),
            audioClipContainerState = ClipContainerManagerState(
                clipDescriptions = audioClips,
                voiceRecordingClipState = (state.voiceRecording as? RecordState.Started)?.let { recording ->
                    VoiceRecordingClipManagerState(recording.recordingStartedAtMicros, recording.recordedMicros)
                },
                playheadMicros = state.playhead,
                zoomLevel = state.zoomLevel,
                durationMicros = state.duration,
                renderedTimeRange = renderedRange,
                visibleTimeRange = visibleRange,
                selection = state.selection,
                interaction = state.interaction,
                snappingData = state.snappingData,
                forceDarkenClips = isReadOnly,
                isDoubleSelected = state.isDoubleSelected,
            ),
            audioTileContainerState = ClipTileContainerManagerState(
                clipTileDescriptions = audioClips.let { clips ->
                    clips.mapNotNull { description ->
                        if (description.asset.isMissing) return@mapNotNull null
                        // Clips with a missing asset were skipped just above, so there can be
                        // fewer tiles than audio clips.
                        ClipTileDescription(
                            clipTileKey = ClipTileKey(description.id, when (description.asset.audioType) {
                                // Extracted audio shows a title tile, recorded audio shows an
                                // audio tile, and every other listed source shows a blank tile.
                                AudioType.EXTRACTED -> ClipTileType.TitleClipTile
                                AudioType.RECORDED -> ClipTileType.AudioClipTile
                                AudioType.EMPORIUM, AudioType.IMPORTED, AudioType.ECLIPS -> ClipTileType.BlankClipTile
                            }),
                            inPointMicros = description.inPointMicros,
                            durationOnTimelineMicros = description.durationOnTimelineMicros,
                        )
                    }
                },
                playheadMicros = state.playhead,
                zoomLevel = state.zoomLevel,
                durationMicros = state.duration,
                visibleTimeRangeMicros = visibleRange,
                selection = state.selection,
                interaction = state.interaction,
                lastAction = state.lastAction,
                forceDarkened = isReadOnly,
            ),
            durationMicros = state.duration,
            playheadMicros = state.playhead,
            zoomLevel = state.zoomLevel,
            isMuteButtonVisible = videoClips.any { it.type == type },
            showMuteOption = videoClips.any { it.type == type && !it.audioSettings.isMuted },
            mainTrackBackgroundOffsetMicros = videoClips.firstOrNull()?.endMicros ?: 0L,
            isUserScrollEnabled = state.voiceRecording.isRetryable().not(),
        )
    }

    /**
     * Called by the move and batch handlers, which skip their callback when this returns null.
     */
    companion object {
        // Replaces the clips of one container in the current timeline; null while no state is set.
        fun buildClipContainer(clipController: ClipTimelineController, clipContainerId: TrackType, newClips: List<Identifiable>): TimelineDescription? {
            val state = clipController.timelineState ?: return null
            return when (clipContainerId) {
                // Entries that are not OverlayClip are dropped, and the whole overlay list is
                // replaced, so any overlay absent from newClips is removed.
                TrackType.OVERLAY -> {
                    val overlays = newClips.filterIsInstance<OverlayClip>()
                    state.timelineDescription.copy(overlays = overlays)
                }
                // Only the main track's clip list changes, and entries that are not main video
                // clips are dropped.
                TrackType.VIDEO -> {
                    val track = state.timelineDescription.videoTrack.copy(clips = newClips.filterIsInstance<MainVideoClipDescription>())
                    state.timelineDescription.copy(videoTrack = track)
                }
                // Each new clip goes into the first existing track that holds a clip with its id,
                // rebuilt with just that clip; clips with no such track are dropped. For tracks
                // A{a1,a2} and B{b1}, new clips [a1, b1, c] give [A with a1, B with b1].
                TrackType.AUDIO -> {
                    val audioTracks = newClips.filterIsInstance<AudioClipDescription>()
                        .mapNotNull { clip -> state.timelineDescription.audioTracks.firstOrNull { it.clips.map { trackClip -> trackClip.id }.contains(clip.id) }?.withClips(listOf(clip)) }
                    // The result has one track per kept clip, and tracks that hold none of the new
                    // clips disappear.
                    state.timelineDescription.copy(audioTracks = audioTracks)
                }
            }
        }
    }
}
