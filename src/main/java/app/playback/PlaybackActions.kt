package app.playback

import ads.bridge.AdUtils
import app.asset.AudioAsset.AudioType
import app.audio.AudioTrackUtils
import app.clip.AudioTrackDescription
import app.clip.Event
import app.clip.OutputCaptionDescription
import app.clip.OverlayClip
import app.clip.OverlayVideoClipDescription
import app.editor.action.EditAction
import app.editor.ui.TimelineListener
import app.timeline.TimelineUtils
import app.timeline.ops.splitClipsAt
import app.util.MathUtils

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
        // With no selection, or a selection that is not a main-track clip, this returns before
        // anything is removed or reported.
        val removeClip = prev.timelineDescription.videoTrack.clips.find { it.id == prev.selection?.id } ?: return
        val removed = prev.timelineDescription.let { AdUtils.removeClip(it, removeClip.id) }
        // Clips in the middle of the track have no matching action, so nothing is pushed for them.
        val editAction = when (removeClip.type) {
            MainVideoClipWrapperType.START -> EditAction.ClipStartHandle
            MainVideoClipWrapperType.END -> EditAction.ClipEndHandle
            MainVideoClipWrapperType.MIDDLE -> null
        } ?: return
        context.onTap(removed, editAction)
    }

    override fun onSelectionCleared() {
        val prev = context.state ?: return
        val overlay = prev.timelineDescription.overlays.find { it.id == prev.selection?.id }
        when (overlay) {
            is OverlayVideoClipDescription -> {
                val removed = prev.timelineDescription.let { AdUtils.removeOverlay(it, overlay.id) }
                // The offset is measured against the duration after the overlay is removed, not
                // the duration the playhead was placed in.
                val offset = MathUtils.offsetInClip(AdUtils.getDurationMicros(removed), prev.playhead)
                // Overlay types other than START and END return here, so no drag is reported even
                // though the removal was computed.
                val editAction = when (overlay.type) {
                    OverlayClipWrapperType.START -> EditAction.TrimStartHandle
                    OverlayClipWrapperType.END -> EditAction.TrimEndHandle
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
        val overlay = prev.timelineDescription.overlays.find { it.id == prev.selection?.id } ?: return
        // The replacement overlay list is derived from the current playhead, so the result depends
        // on where playback stands.
        val updated = TimelineUtils.relatedClips(prev.timelineDescription.overlays, overlay, prev.playhead)
        val editAction = when (overlay) {
            is OverlayVideoClipDescription -> when (overlay.type) {
                OverlayClipWrapperType.START -> EditAction.FadeIn
                OverlayClipWrapperType.END -> EditAction.FadeOut
                else -> null
            }
            is OutputCaptionDescription -> EditAction.Caption
        } ?: return
        // Routing through onOverlaysChanged re-reads the state and reports the list as a tap.
        this.onOverlaysChanged(updated, editAction)
    }

    override fun onLayoutChanged() {
        val prev = context.state ?: return
        val track = prev.timelineDescription.audioTracks.find { track -> track.clips.any { clip -> clip.id == prev.selection?.id } } ?: return
        // This cannot throw, because the track was found by containing a clip with this same id.
        val clip = track.clips.first { it.id == prev.selection?.id }
        // This when has no else branch, so a new AudioType value fails to compile until it is
        // mapped here.
        val action = when (clip.asset.audioType) {
            AudioType.MUSIC, AudioType.RECORDED, AudioType.MUSIC_EXTRACTED -> EditAction.AudioVolume
            AudioType.MUTED -> EditAction.AudioMute
            AudioType.NONE -> EditAction.AudioNone
        }
        // Every track is passed in, but only the one holding the selected clip is named for the
        // split at the playhead.
        onTracksChanged(AudioTrackUtils.splitClipAtTime(prev.timelineDescription.audioTracks, track, prev.playhead), action)
    }

    override fun onScrolled() {
        val prev = context.state ?: return
        val track = prev.timelineDescription.videoTrack.clips.find { it.id == prev.selection?.id } ?: return
        // The whole track is split at the playhead, while the action is chosen from the selected
        // clip's type.
        val result = prev.timelineDescription.videoTrack.splitClipsAt(prev.playhead)
        val editAction = when (track.type) {
            MainVideoClipWrapperType.START -> EditAction.ReorderFirst
            MainVideoClipWrapperType.END -> EditAction.ReorderSecond
            MainVideoClipWrapperType.MIDDLE -> EditAction.ReorderThird
        }
        // This goes through onTrackChanged, so the split track replaces the video track and is
        // reported as a tap.
        onTrackChanged(result, editAction)
    }

    override fun onRulerTapped() {
        val prev = context.state
        val id = prev?.selection?.id ?: return
        context.onMessage(id)
    }
}
