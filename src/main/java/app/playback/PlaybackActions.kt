/*
 * Turns timeline listener callbacks into new timeline descriptions and passes them to the
 * OverlayController. Each editing handler reads context.state first and does nothing when it is
 * null. It then builds a changed copy of timelineDescription and passes it to onTap or onDrag,
 * with an EditAction chosen from the selected item's kind. The selection id picks the clip or
 * overlay being acted on, and prev.playhead sets the cut or seek position.
 */
package app.playback

import app.editor.model.MediaFile.AudioType
import app.editor.model.MediaType
import app.clip.AudioTrackDescription
import app.clip.VideoTrackDescription2 as Event
import app.clip.OutputCaptionDescription
import app.clip.OverlayClip
import app.clip.VideoOutputDescription
import app.editor.action.durationMicros
import app.editor.action.EditAction
import app.editor.ui.TimelineListener
import app.timeline.ops.splitClipsAt

/**
 * Applies edits to the currently selected clip of the timeline and hands the
 * updated description, together with the matching [EditAction], to the
 * controller's callbacks.
 */
internal class PlaybackActions(private val context: OverlayController) : TimelineListener {

    override fun onEditingStarted() {
        context.onShow()
    }

    override fun onTrackChanged(newTrack: Event, editAction: EditAction) {
        // Without state there is nothing to copy, so the new track is dropped.
        val prev = context.state ?: return
        val updated = prev.timelineDescription.copy(videoTrack = newTrack)
        context.onTap(updated, editAction)
    }

    override fun onTrackMoved(track: Event, position: Long, editAction: EditAction) {
        val prev = context.state ?: return
        val updated = prev.timelineDescription.copy(videoTrack = track)
        context.onDrag(updated, position, editAction)
    }

    override fun onZoomIn() {
        context.onDismiss()
    }

    override fun onZoomOut() {
        val prev = context.state ?: return
        // Only a main-track clip whose id matches the selection is acted on. A missing video
        // track, no selection, or an id belonging to an overlay returns early.
        val removeClip = prev.timelineDescription.videoTrack?.clips?.find { it.id == prev.selection?.id } ?: return
        val removed = PlaybackEdits.moveClipToOverlays(prev.timelineDescription, removeClip.id)
        // Clips in the middle of the track have no matching action, so nothing is pushed for them.
        val editAction = when (removeClip.type) {
            MediaType.VIDEO -> EditAction.VideoKeyed
            MediaType.IMAGE -> EditAction.PhotoKeyed
            MediaType.BLANK -> null
        } ?: return
        context.onTap(removed, editAction)
    }

    override fun onSelectionCleared() {
        val prev = context.state ?: return
        // Only a VideoOutputDescription overlay is handled below. Captions, other overlay kinds
        // and a missing match fall through to the empty branch.
        val overlay = prev.timelineDescription.overlays.find { it.id == prev.selection?.id }
        when (overlay) {
            is VideoOutputDescription -> {
                val removed = PlaybackEdits.moveOverlayToMainTrack(prev.timelineDescription, overlay.id)
                // The playhead is clamped to the new timeline length. For example, a playhead at
                // 9,000,000 with a result lasting 6,000,000 gives an offset of 6,000,000, while a
                // playhead inside the range passes unchanged.
                val offset = prev.playhead.coerceAtMost(removed.durationMicros)
                val editAction = when (overlay.type) {
                    MediaType.VIDEO -> EditAction.VideoCleared
                    MediaType.IMAGE -> EditAction.PhotoInstant
                    else -> null
                } ?: return
                context.onDrag(removed, offset, editAction)
            }
            else -> {}
        }
    }

    override fun onOverlaysChanged(list: List<OverlayClip>, editAction: EditAction) {
        val prev = context.state ?: return
        val updated = prev.timelineDescription.copy(overlays = list)
        context.onTap(updated, editAction)
    }

    override fun onTracksChanged(list: List<AudioTrackDescription>, editAction: EditAction) {
        val prev = context.state ?: return
        val updated = prev.timelineDescription.copy(audioTracks = list)
        context.onTap(updated, editAction)
    }

    override fun onPlayheadSeeked() {
        val prev = context.state ?: return
        // The selection must name an overlay. The split list then replaces the whole overlays list
        // through onOverlaysChanged.
        val overlay = prev.timelineDescription.overlays.find { it.id == prev.selection?.id } ?: return
        val updated = PlaybackEdits.splitOverlayAt(prev.timelineDescription.overlays, overlay, prev.playhead)
        val editAction = when (overlay) {
            is VideoOutputDescription -> when (overlay.type) {
                MediaType.VIDEO -> EditAction.OverlayVideoDirect
                MediaType.IMAGE -> EditAction.OverlayPhotoDirect
                else -> null
            }
            is OutputCaptionDescription -> EditAction.CaptionDirect
            else -> null
        } ?: return
        this.onOverlaysChanged(updated, editAction)
    }

    override fun onLayoutChanged() {
        val prev = context.state ?: return
        // The track is found by any clip carrying the selected id, so the first call on the next
        // line cannot throw.
        val track = prev.timelineDescription.audioTracks.find { track -> track.clips.any { clip -> clip.id == prev.selection?.id } } ?: return
        val clip = track.clips.first { it.id == prev.selection?.id }
        // This when lists every AudioType with no else branch, so adding a type forces a new
        // mapping here.
        val action = when (clip.asset.audioType) {
            AudioType.EMPORIUM, AudioType.IMPORTED, AudioType.ECLIPS -> EditAction.MusicDirect
            AudioType.RECORDED -> EditAction.VoiceRecordingDirect
            AudioType.EXTRACTED -> EditAction.ExtractedAudioDirect
        }
        onTracksChanged(PlaybackEdits.splitAudioClipAt(prev.timelineDescription.audioTracks, track, prev.playhead), action)
    }

    override fun onScrolled() {
        val prev = context.state ?: return
        val videoTrack = prev.timelineDescription.videoTrack ?: return
        val track = videoTrack.clips.find { it.id == prev.selection?.id } ?: return
        // The whole video track is split at the playhead. The selected clip only has to exist, and
        // its type decides which EditAction goes with the result.
        val result = videoTrack.splitClipsAt(prev.playhead)
        val editAction = when (track.type) {
            MediaType.VIDEO -> EditAction.VideoDirect
            MediaType.IMAGE -> EditAction.PhotoChanged
            MediaType.BLANK -> EditAction.BlankDirect
        }
        onTrackChanged(result, editAction)
    }

    override fun onRulerTapped() {
        val prev = context.state
        // A null state and a missing selection both end here without calling onMessage.
        val id = prev?.selection?.id ?: return
        context.onMessage(id)
    }
}
