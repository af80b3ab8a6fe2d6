/*
 * Converts clips and triggers into analytics values, and builds new EditorState copies after a
 * project load, a seek, a selection change or a timeline check. Every state helper acts only on
 * EditorState.MainEditor and returns any other state unchanged. The exception is
 * applyProjectResult, which turns a failed result into EditorState.Loading. Updates are immutable
 * copies. Each helper that moves the playhead clamps it to the project's duration, and the
 * selection helpers also reset the current interaction and the double-selection flag.
 */
package app.editor.action2

import analytics2.ClipType
import analytics2.ToolbarItem
import app.clip.AudioClipDescription2
import app.clip.TimelineItem
import app.domain.repository.TimelineFactory
import app.editor.action.EditAction
import app.editor.action.TimelineItem as ActionTimelineItem
import app.editor.telemetry.SpliceError
import app.editor.model.MediaFile.AudioType
import base.functional.Either
import com.dormevan.splice.editor.ActionTrigger
import history.state.ProjectData

/**
 * The timeline item is read only for audio clips. A RECORDED asset maps to a voiceover and
 * EXTRACTED maps to extracted audio. Anything else, including a null item or one that is not an
 * AudioClipDescription2, falls back to MusicClip.
 */
internal fun Clip.toOverlayTarget(timelineItem: TimelineItem?): ClipType = when (this) {
    is Clip.VideoClip -> ClipType.VideoClip
    is Clip.ImageClip -> ClipType.PhotoClip
    is Clip.OverlayVideoClip -> ClipType.VideoOverlayClip
    is Clip.OverlayImageClip -> ClipType.PhotoOverlayClip
    is Clip.AudioClip -> when ((timelineItem as? AudioClipDescription2)?.asset?.audioType) {
        AudioType.RECORDED -> ClipType.VoiceoverClip
        AudioType.EXTRACTED -> ClipType.ExtractedAudioClip
        else -> ClipType.MusicClip
    }
    is Clip.Caption -> ClipType.TextClip
    is Clip.VideoClipTransition -> ClipType.TransitionClip
    is Clip.BlankClip -> ClipType.BlankClip
}

/**
 * Returns the action wrapped by a [EditAction.SilentUpdate], or the action itself.
 */
internal fun EditAction.unwrapTransition() = when (val action = this) {
    is EditAction.SilentUpdate -> action.innerActionDescription
    else -> action
}


internal fun ActionTrigger.toAnalyticsTrigger() = when (this) {
    ActionTrigger.SHORTCUT_MENU -> ToolbarItem.ShortcutMenu
    // TOOLBAR and DEFAULT share one analytics value, so the reported data cannot tell them apart.
    ActionTrigger.TOOLBAR,
    ActionTrigger.DEFAULT -> ToolbarItem.Toolbar2
}

/**
 * On success the project and history are replaced, and the selection is taken from the element
 * that the last history action touched. keepCurrentSelection decides whether that element replaces
 * the current selection.
 */
internal fun EditorState.MainEditor.applyProjectResult(
    result: Either<SpliceError, ProjectData>,
    keepCurrentSelection: Boolean
): EditorState = when (result) {
    is Either.Error -> EditorState.Loading
    is Either.Success -> {
        val projectData = result.value
        val duration = projectData.project.textStyle.getDurationMicros()
        val history = projectData.history
        val historySelection = history.lastActionApplied.impactedElement
        val updated = copy(
            project = projectData.project,
            historyState = history,
            playhead = playhead.coerceIn(0L, maxOf(0L, duration - 1L)),
            currentInteraction = null,
            isDoubleSelected = false,
        )
        // Empty maps to null, meaning the last action left nothing to select. Every other timeline
        // item becomes the Clip of the same kind and id.
        val historyClip: Clip? = when (historySelection) {
            is ActionTimelineItem.Empty -> null
            is ActionTimelineItem.Caption -> Clip.Caption(historySelection.captionId)
            is ActionTimelineItem.AudioClip -> Clip.AudioClip(historySelection.clipId)
            is ActionTimelineItem.VideoClip -> Clip.VideoClip(historySelection.clipId)
            is ActionTimelineItem.ImageClip -> Clip.ImageClip(historySelection.clipId)
            is ActionTimelineItem.OverlayVideoClip -> Clip.OverlayVideoClip(historySelection.clipId)
            is ActionTimelineItem.OverlayImageClip -> Clip.OverlayImageClip(historySelection.clipId)
            is ActionTimelineItem.BlankClip -> Clip.BlankClip(historySelection.clipId)
        }
        // When keepCurrentSelection is set and a history element exists, the current selection is
        // kept as it is, without checking that its clip still exists.
        val restored = when {
            historyClip == null -> null
            !keepCurrentSelection -> updated.withPendingAction(historyClip)
            else -> updated
        }
        when {
            restored != null -> restored
            else -> {
                // Drops the selection when its clip is no longer in the timeline.
                val currentSelection = updated.selection
                if (currentSelection == null) {
                    updated
                } else {
                    val selectedId = currentSelection.id
                    val timeline = updated.project.mediaItemSource.timeline
                    // Ids come from the video track, the overlays and the clips of every audio
                    // track. Captions are not gathered, so a selected caption stays only if its id
                    // matches one of these.
                    val allIds = (timeline.videoTrack.clips.asSequence() +
                        timeline.overlays.asSequence() +
                        timeline.audioTracks.asSequence().flatMap { it.clips }).map { it.id }
                    if (selectedId in allIds) {
                        // Null here means the selection is still present. The elvis operator below
                        // then returns the updated state with the selection kept.
                        null
                    } else {
                        updated.withPendingAction(null)
                    }
                }
            }
        } ?: updated
    }
}

/**
 * Lets callers apply MainEditor updates without checking the state type first.
 */
internal fun applyTransform(state: EditorState, transform: EditorState.MainEditor.() -> EditorState): EditorState =
    when (state) {
        is EditorState.MainEditor -> state.transform()
        else -> state
    }

/**
 * Uses the same clamp as applyProjectResult. A seek past the end lands on the last microsecond,
 * and a negative position lands on 0.
 */
internal fun EditorState.seekTo(position: Long): EditorState = when (this) {
    is EditorState.MainEditor -> copy(
        playhead = position.coerceIn(0L, maxOf(0L, project.textStyle.getDurationMicros() - 1L)),
        currentInteraction = null,
        isDoubleSelected = false,
    )
    else -> this
}

internal fun EditorState.withPendingAction(selection: Clip?): EditorState = when (val state = this) {
    is EditorState.MainEditor -> {
        // The toolbar item is kept only while something is selected, so clearing the selection
        // also clears it. The voice recording state is reset on every call.
        val toolbarItem = if (selection == null) null else state.selectedToolbarItemType
        state.copy(
            selection = selection,
            voiceRecordingState = null,
            currentInteraction = null,
            isDoubleSelected = false,
            selectedToolbarItemType = toolbarItem,
        )
    }
    else -> state
}

internal fun validateTimeline(editor: EditorState.MainEditor, validateTimelineUseCase: TimelineFactory): EditorState.MainEditor {
    // The factory receives the current timeline and playhead, and its result replaces any earlier
    // timelineIssue.
    val issue = validateTimelineUseCase.createTimeline(
        editor.project.mediaItemSource.timeline,
        editor.playhead
    )
    return editor.copy(timelineIssue = issue)
}

internal fun EditorState.validateTimelineIfEditing(validateTimelineUseCase: TimelineFactory): EditorState = when (val state = this) {
    is EditorState.MainEditor -> validateTimeline(state, validateTimelineUseCase)
    else -> state
}
