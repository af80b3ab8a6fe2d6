/*
 * Maps editor playback events onto the callbacks of a shared TrimContext. Each editing handler
 * reads context.clipState, casts its clip to the output implementation, and builds a new track
 * description with that clip removed, duplicated or replaced. It then hands that track on with an
 * EditAction. Handlers that read clipState return without effect when it is null. Pause, finish
 * and seek only forward to cancel, start and end without reading any state.
 */
package app.playback

import app.clip.MainVideoClipDescription
import app.clip.OutputMainVideoClipDescription.OutputMainVideoClipDescriptionImpl as MainVideoClipDescriptionImpl
import app.editor.ui.EditorListener
import app.timeline.ops.duplicateClip
import app.timeline.ops.removeClip
import app.timeline.ops.replaceClip

class TrimController(private val context: TrimContext) : EditorListener {
    override fun onPlay() {

        val clipState = context.clipState ?: return
        // The cast throws if the clip is another MainVideoClipDescription implementation; a null
        // in-point ends the call silently.
        val videoClipEntity = clipState.videoClip as MainVideoClipDescriptionImpl
        val trimInTimestamp = videoClipEntity.inPointMicros ?: return
        val clipDuration = clipState.videoClip.durationOnTimelineMicros

        // Playhead position inside the clip, kept within the clip's duration
        val startPlayerOffset = (clipState.playhead - trimInTimestamp).coerceIn(0, clipDuration)
        // With the playhead at 5000000, the in-point at 2000000 and a duration of 2000000, the
        // offset clamps from 3000000 to 2000000, so the timeline offset is 3000000.
        val startTimelineOffset = clipState.playhead - startPlayerOffset

        context.onTrimChanged(
            clipState.trackDescription.removeClip(videoClipEntity.id),
            startTimelineOffset,
            app.editor.action.EditAction.VideoRemoved
        )
    }

    override fun onPause() {
        context.onTrimCancel()
    }

    override fun onStop() = context.clipState?.let {
        val trimmingContext = it.videoClip as MainVideoClipDescriptionImpl
        context.onTrimEdit(
            it.trackDescription.duplicateClip(trimmingContext.id),
            app.editor.action.EditAction.VideoFlat
        )
    } ?: Unit

    override fun onFinish() = context.onTrimStart()
    override fun onSeek() = context.onTrimEnd()

    override fun onMuteChanged(isMuted: Boolean) {
        val clipState = context.clipState ?: return
        val videoClip = clipState.videoClip as MainVideoClipDescriptionImpl
        val clip = videoClip.copyWith(
            audioSettings = videoClip.audioSettings.copy(isMuted = isMuted)
        )
        context.onTrimEdit(
            clipState.trackDescription.replaceClip(videoClip.id, clip),
            app.editor.action.EditAction.VideoMuted(isMuted)
        )
    }
}
