package app.timeline.clips

import app.clip.AudioClipDescription
import app.clip.Identifiable
import app.clip.MainVideoClipDescription
import app.clip.OverlayClip
import app.clip.TimelineDescription2 as TimelineDescription
import clip.TransitionClipDescription
import app.clip.VisualOutputDescription
import com.dormevan.splice.common.ui.timeline.ui.TimelineView
import app.editor.action.EditAction
import media.Asset
import app.editor.model.MediaType
import recorder.isRetryable
import app.toolbar.RecordState
import selection.Selection
import app.timeline.state.AnchorViewPosition
import timelinestate.ClipContainerId
import app.timeline.state.ClipContainerManagerState
import app.timeline.state.ClipTileContainerManagerState
import app.timeline.state.ClipTileDescription
import app.timeline.state.ClipTileKey
import app.timeline.state.ClipTileType
import app.timeline.state.TimeHeaderManagerState
import app.timeline.state.TimelineManagerState
import app.timeline.state.TimelineUIModel
import timelinestate.VoiceRecordingRange
import app.timeline.state.ZoomUpdateAction

/**
 * Bridges timeline view events to the editor through these callbacks; timelineView and
 * timelineState are assigned from outside and may be null.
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
     * While null, both ranges in buildTimelineState collapse to the single point at the playhead.
     */
    var timelineView: TimelineView? = null
    /**
     * The handlers in this package read this; while it is null they do nothing, except a seek,
     * which is still forwarded.
     */
    var timelineState: TimelineManagerState? = null

    /**
     * Builds the full view model from one state snapshot, so every section sees the same playhead,
     * zoom and selection.
     */
    fun buildTimelineState(state: TimelineManagerState): TimelineUIModel {
        // Only clips of this type count towards hasVideoClips and hasAudibleVideoClips.
        val type = MediaType.VIDEO
        // Ranges are centred on the playhead and span the view's reference length at the current zoom.
        val renderedRange = state.playhead.run {
            // Neither range is clamped to 0 or the duration. With referenceRenderedLength
            // 10_000_000, zoom 2 and playhead 4_000_000, halfLength is 2_500_000 and the range is
            // 1_500_000..6_500_000.
            val halfLength = ((timelineView?.referenceRenderedLength ?: 0L) / state.zoomLevel).toLong() / 2
            LongRange(this - halfLength, this + halfLength)
        }
        val visibleRange = state.playhead.run {
            val halfLength = ((timelineView?.referenceVisibleLength ?: 0L) / state.zoomLevel).toLong() / 2
            LongRange(this - halfLength, this + halfLength)
        }
        // While the recording state counts as retryable, every section is read-only and timeline
        // polling is off.
        val isReadOnly = isRetryable(state.voiceRecording)

        return TimelineUIModel(
            timeHeaderState = TimeHeaderManagerState(renderedRange, state.zoomLevel, state.duration),
            overlayTilesState = ClipTileContainerManagerState(
                clipTiles = state.timelineDescription.overlays.map { description ->
                    ClipTileDescription(
                        key = ClipTileKey(description.id, when (description) {
                            is TransitionClipDescription -> ClipTileType.TransitionClipTile
                            is VisualOutputDescription -> when (description.type) {
                                // Photo and GIF tiles need only the asset path.
                                MediaType.PHOTO, MediaType.GIF -> ClipTileType.ImageClip(description.asset.path)
                                // Video tiles also get half the asset duration, for example
                                // 8_000_000 gives 4_000_000.
                                MediaType.VIDEO -> ClipTileType.VideoClip(description.asset.path, description.assetDurationMicros / 2, description.id)
                            }
                        }),
                        inPoint = description.inPointMicros,
                        duration = description.durationOnTimelineMicros,
                    )
                },
                playhead = state.playhead,
                zoom = state.zoomLevel,
                duration = state.duration,
                visibleRange = visibleRange,
                selection = state.selection,
                interaction = state.interaction,
                lastAction = state.lastAction,
                isReadOnly = isReadOnly,
            ),
            overlayTracksState = ClipContainerManagerState(
                clips = state.timelineDescription.overlays,
                playhead = state.playhead,
                zoom = state.zoomLevel,
                duration = state.duration,
                renderedRange = renderedRange,
                visibleRange = visibleRange,
                selection = state.selection,
                interaction = state.interaction,
                snappingData = state.snappingData,
                isReadOnly = isReadOnly,
                isInDrillDown = state.isDoubleSelected,
            ),
            videoTrackState = ClipContainerManagerState(
                clips = state.timelineDescription.videoTrack.clips,
                transitions = state.timelineDescription.videoTrack.transitions,
                playhead = state.playhead,
                zoom = state.zoomLevel,
                duration = state.duration,
                renderedRange = renderedRange,
                visibleRange = visibleRange,
                selection = state.selection,
                interaction = state.interaction,
                snappingData = state.snappingData,
                isReadOnly = isReadOnly,
                isInDrillDown = state.isDoubleSelected,
            ),
            audioTracksState = ClipContainerManagerState(
                clips = state.timelineDescription.audioTracks.flatMap { track -> track.clips },
                recordingRange = (state.voiceRecording as? RecordState.Active)?.let { recording ->
                    VoiceRecordingRange(recording.startMicros, recording.endMicros)
                },
                playhead = state.playhead,
                zoom = state.zoomLevel,
                duration = state.duration,
                renderedRange = renderedRange,
                visibleRange = visibleRange,
                selection = state.selection,
                interaction = state.interaction,
                snappingData = state.snappingData,
                isReadOnly = isReadOnly,
                isInDrillDown = state.isDoubleSelected,
            ),
            audioTilesState = ClipTileContainerManagerState(
                clipTiles = state.timelineDescription.audioTracks.flatMap { track ->
                    track.clips.mapNotNull { description ->
                        if (description.asset.isMissing) return@mapNotNull null
                        // An audio clip whose asset is missing gets no tile, but it stays in
                        // audioTracksState.
                        ClipTileDescription(
                            key = ClipTileKey(description.id, when (description.asset.type) {
                                // Every audio type maps to a tile, so a new type must be added
                                // here or the when will not compile.
                                Asset.AudioType.TITLE -> ClipTileType.TitleClipTile
                                Asset.AudioType.SOUND -> ClipTileType.AudioClipTile
                                Asset.AudioType.SILENT, Asset.AudioType.EMPTY, Asset.AudioType.OTHER -> ClipTileType.BlankClipTile
                            }),
                            inPoint = description.inPointMicros,
                            duration = description.durationOnTimelineMicros,
                        )
                    }
                },
                playhead = state.playhead,
                zoom = state.zoomLevel,
                duration = state.duration,
                visibleRange = visibleRange,
                selection = state.selection,
                interaction = state.interaction,
                lastAction = state.lastAction,
                isReadOnly = isReadOnly,
            ),
            duration = state.duration,
            playhead = state.playhead,
            zoom = state.zoomLevel,
            hasVideoClips = state.timelineDescription.videoTrack.clips.any { it.type == type },
            hasAudibleVideoClips = state.timelineDescription.videoTrack.clips.any { it.type == type && !it.audioSettings.isMuted },
            loadingDuration = state.timelineDescription.videoTrack.clips.firstOrNull()?.endMicros ?: 0L,
            pollCurrentTimeline = isRetryable(state.voiceRecording).not(),
        )
    }

    /**
     * Shared by the batch and move handlers, so both rebuild containers the same way.
     */
    companion object {
        // Replaces the clips of one container in the current timeline; null while no state is set.
        fun buildClipContainer(clipController: ClipTimelineController, clipContainerId: ClipContainerId, newClips: List<Identifiable>): TimelineDescription? {
            // Callers drop the edit when this is null.
            val state = clipController.timelineState ?: return null
            return when (clipContainerId) {
                ClipContainerId.Overlays -> {
                    // Items that are not OverlayClip are silently dropped.
                    val overlays = newClips.filterIsInstance<OverlayClip>()
                    state.timelineDescription.copy(overlays = overlays)
                }
                ClipContainerId.VideoTrack -> {
                    // Items that are not MainVideoClipDescription are silently dropped before the
                    // track is rebuilt.
                    val track = state.timelineDescription.videoTrack.withClipsAndTransitions(newClips.filterIsInstance<MainVideoClipDescription>())
                    state.timelineDescription.copy(videoTrack = track)
                }
                ClipContainerId.AudioTrack -> {
                    // Each clip becomes its own track, copied from the existing track that holds
                    // its id. Clips A and B from track T become two tracks. Clips found in no
                    // track are dropped, and so are tracks with none of their clips in newClips.
                    val audioTracks = newClips.filterIsInstance<AudioClipDescription>()
                        .mapNotNull { clip -> state.timelineDescription.audioTracks.firstOrNull { it.clips.map { trackClip -> trackClip.id }.contains(clip.id) }?.withClips(listOf(clip)) }
                    state.timelineDescription.copy(audioTracks = audioTracks)
                }
            }
        }
    }
}
