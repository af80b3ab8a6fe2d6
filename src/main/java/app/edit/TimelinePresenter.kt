/*
 * Turns timeline gestures received through TimelineEditorActions into new EditorState values and
 * commits them through the view model plugin. Most entry points act only on a MainEditor state.
 * They return quietly on Loading and log any other state as an error through ResultLogging. Edits
 * go through dispatchAction, which runs these steps in order: pause playback unless the edit only
 * touches volume, mute or fade; log analytics; rebuild the project with the ProjectCreator; apply
 * an optional seek; enter or leave the matching trim or move interaction; validate; and commit
 * with applyState. playbackDelegate is handed to the plugin base as a child plugin and is also
 * called directly.
 */
package app.edit

import analytics2.AnalyticsEvent
import analytics2.EventLogger
import app.clip.TimelineDescription2
import app.domain.repository.ProjectCreator
import app.domain.repository.TimelineFactory
import app.editor.action.EditAction
import app.editor.action.InputAction
import app.timeline.state.ClipEdge as TrimSide
import app.editor.action2.Clip
import app.editor.action2.ClipProperty
import app.editor.action2.ClipSource
import app.editor.action2.EditorAction
import app.editor.action2.EditorState
import app.editor.action2.TimelineAction
import app.editor.action2.applyProjectResult
import app.editor.action2.seekTo
import app.editor.action2.toAnalyticsTrigger
import app.editor.action2.toOverlayTarget
import app.editor.action2.unwrapTransition
import app.editor.action2.validateTimelineIfEditing
import app.editor.action2.withPendingAction
import app.project.findElementById
import app.timeline.ResultLogging
import app.timeline.state.AnchorViewPosition
import app.timeline.state.ZoomUpdateAction
import errors.toErrorInfo
import app.util3.isRetryable
import com.dormevan.splice.editor.ActionTrigger
import mvi.CompositeViewModelPlugin

/**
 * Declares no mutable fields of its own. Every method reads the inherited state and writes back
 * through applyState or sendAction, so the last committed state is the only data shared between
 * calls.
 */
class TimelinePresenter(
    private val projectId: String,
    private val updateLoadedProjectUseCase: ProjectCreator,
    private val validateTimelineUseCase: TimelineFactory,
    private val eventLogger: EventLogger,
    private val playbackDelegate: PlaybackContract,
) : CompositeViewModelPlugin<EditorState, EditorAction>(
    listOf(playbackDelegate)
), TimelineEditorActions {

    /**
     * Unlike applyEditKeepingPlayhead, this passes seekTo, so the playhead moves to that position
     * in the committed state.
     */
    override fun applyEditAndSeek(
        timeline: TimelineDescription2,
        seekTo: Long,
        editAction: EditAction,
        actionTrigger: ActionTrigger,
    ) {
        // Passes a non-null seekTo, which dispatchAction applies right after the project result
        // and before the interaction and validation steps.
        dispatchAction(
            timeline = timeline,
            seekTo = seekTo,
            editAction = editAction,
            actionTrigger = actionTrigger
        )
    }

    override fun applyEditKeepingPlayhead(
        timeline: TimelineDescription2,
        editAction: EditAction,
        actionTrigger: ActionTrigger,
    ) {
        // seekTo keeps its null default, so dispatchAction skips the seek step and leaves the
        // playhead wherever applyProjectResult puts it.
        dispatchAction(
            timeline = timeline,
            editAction = editAction,
            actionTrigger = actionTrigger
        )
    }

    override fun toggleShortcutMenu(position: AnchorViewPosition?) {
        // The Loading check runs before the when, so Loading returns without logging, while every
        // other non-MainEditor state reaches the error branch; the later methods repeat this
        // pattern.
        if (state != EditorState.Loading) {
            when (val currentState = state) {
                is EditorState.MainEditor -> {
                    var newPosition = position
                    // Acts as a toggle. If an anchor is already set, the menu closes by clearing
                    // it to null and nothing is logged. Otherwise the given position is stored and
                    // the opening is logged.
                    if (currentState.shortcutAnchorPosition != null) {
                        newPosition = null
                    } else {
                        val selectedClip = currentState.selection
                        val selectedId = selectedClip?.id
                        // With no selection, elementType is null. With a selection whose id is
                        // null, toOverlayTarget is still called, but it is given a null element
                        // because the lookup is skipped.
                        val item =
                            if (selectedClip == null || selectedId == null) null
                            else currentState.project.mediaItemSource.timeline.findElementById(selectedId)
                        eventLogger.log(
                            AnalyticsEvent.ShortcutMenuOpened(
                                projectID = projectId,
                                elementType = selectedClip?.toOverlayTarget(item)
                            )
                        )
                    }
                    // isDoubleSelected flips on every call that reaches this point, whether the
                    // menu opens or closes.
                    currentState.copy(
                        shortcutAnchorPosition = newPosition,
                        isDoubleSelected = !currentState.isDoubleSelected
                    ).applyState()
                }

                else -> ResultLogging.logError(
                    IllegalStateException("Unexpected instance found.").toErrorInfo(),
                    eventLogger
                )
            }
        }
    }

    /**
     * The timeline passed in replaces the one inside the current project's mediaItemSource before
     * the edit is applied, so the edit is computed against the caller's timeline rather than the
     * stored one. seekTo is optional and is only applied when it is non-null.
     */
    fun dispatchAction(
        timeline: TimelineDescription2,
        seekTo: Long? = null,
        editAction: EditAction,
        actionTrigger: ActionTrigger,
    ) {
        // Matching on the result of unwrapTransition, rather than on editAction itself, means any
        // wrapping that unwrapTransition removes does not change whether playback pauses.
        val basicEditAction = editAction.unwrapTransition()
        when (basicEditAction) {
            is EditAction.VideoVolume,
            is EditAction.MusicVolume,
            is EditAction.VideoMuted,
            is EditAction.MusicMuted,
            is EditAction.ExtractedAudioVolume,
            is EditAction.ExtractedAudioMuted,
            is EditAction.VoiceRecordingVolume,
            is EditAction.VoiceRecordingMuted,
            is EditAction.OverlayVideoVolume,
            is EditAction.OverlayVideoMuted,
            is EditAction.AllClipsMuted,
            is EditAction.AudioFadeSelected -> {
                // Skip pausePlayback for volume/mute related edits
            }

            else -> {
                // This runs before the state check below, so playback is paused even when the
                // state is Loading or is not MainEditor.
                playbackDelegate.pausePlayback() // Pause playback for non-volume related edits
            }
        }

        if (state != EditorState.Loading) {
            when (val currentState = state) {
                is EditorState.MainEditor -> {
                    // Logs the original editAction, not the unwrapped one, so any wrapper stays
                    // visible in analytics.
                    eventLogger.log(
                        AnalyticsEvent.EditTimelineUpdated(
                            projectID = projectId,
                            actionDescription = editAction,
                            actionTrigger = actionTrigger.toAnalyticsTrigger()
                        )
                    )

                    // The InputAction pairs the edit with the current project's media source,
                    // whose timeline has been swapped for the one passed in.
                    val projectResult = updateLoadedProjectUseCase.createProject {
                        InputAction(
                            currentState.project.mediaItemSource.copy(timeline = timeline),
                            editAction
                        )
                    }

                    // SilentUpdate marks an internal edit. The flag goes to applyProjectResult,
                    // and every "enter interaction" check below also requires it.
                    val isInternalEdit = editAction is EditAction.SilentUpdate

                    var newState = currentState.applyProjectResult(projectResult, isInternalEdit)

                    // Apply seekTo to the new state before committing
                    if (seekTo != null) {
                        // Reassigns newState, so the interaction checks below work on the state
                        // after the seek.
                        newState = newState.seekTo(seekTo)
                    }

                    // After updating, enter or leave the interaction that matches a trim or move edit
                    if (newState is EditorState.MainEditor) {
                        // Copied into a val because newState is a reassigned var and cannot be
                        // smart-cast to MainEditor inside the run lambda.
                        val editedState = newState

                        // The labelled run returns the first interaction change that matches. The
                        // checks go in this order: video/photo trim, audio trim, caption trim,
                        // overlay trim, audio move, caption move, overlay move. If none matches,
                        // editedState is returned unchanged. Each pair enters an interaction only
                        // when none is active and the edit is internal. It leaves an interaction
                        // only when one of the same kind is active and editAction itself, not a
                        // SilentUpdate, is an edit of that kind.
                        newState = run interaction@{
                            val wasVideoTrim =
                                editedState.currentInteraction == null && isInternalEdit && run {
                                    val unwrappedForVideo = editAction.unwrapTransition()
                                    unwrappedForVideo is EditAction.VideoTrimmed || unwrappedForVideo is EditAction.PhotoTrimmed
                                }

                            if (wasVideoTrim) {
                                // editType must be Trimmed for an interaction to be set. Any other
                                // editType falls through to the audio checks below, and the else
                                // branch is never evaluated while wasVideoTrim is true.
                                val videoTrimType = editAction.unwrapTransition().editType
                                if (videoTrimType is EditAction.EditType.Trimmed) {
                                    // START maps to TrimIn and END maps to TrimOut. This when over
                                    // TrimSide has no else branch, so as an expression it must
                                    // cover every TrimSide value; the same applies to the three
                                    // trim mappings below.
                                    val videoTrimAction = when (videoTrimType.trimType) {
                                        TrimSide.START -> TimelineAction.AudioClipAction.TrimIn(
                                            videoTrimType.clipId
                                        )

                                        TrimSide.END -> TimelineAction.AudioClipAction.TrimOut(
                                            videoTrimType.clipId
                                        )
                                    }
                                    return@interaction editedState.copy(currentInteraction = videoTrimAction)
                                }
                            } else {
                                // Reached whenever wasVideoTrim is false, including when some
                                // other interaction is already active.
                                val isInPreviousAudioTrimMode =
                                    editedState.currentInteraction is TimelineAction.AudioClipAction
                                val isVideoTrimUpdateEvent =
                                    editAction is EditAction.VideoTrimmed || editAction is EditAction.PhotoTrimmed

                                if (isInPreviousAudioTrimMode && isVideoTrimUpdateEvent) {
                                    return@interaction editedState.copy(currentInteraction = null)
                                }
                            }

                            val wasAudioTrim =
                                editedState.currentInteraction == null && isInternalEdit && run {
                                    // The cast cannot fail, because && short-circuits and the cast
                                    // only runs after isInternalEdit has shown that editAction is
                                    // a SilentUpdate. This check reads innerActionDescription
                                    // directly, whereas most of the other checks use
                                    // unwrapTransition.
                                    val innerAction = (editAction as EditAction.SilentUpdate).innerActionDescription
                                    innerAction is EditAction.MusicTrimmed || innerAction is EditAction.ExtractedAudioTrimmed || innerAction is EditAction.VoiceRecordingTrimmed
                                }

                            if (wasAudioTrim) {
                                // As in the video branch, editType is read from the unwrapped
                                // action, not from the SilentUpdate itself.
                                val audioTrimType = editAction.unwrapTransition().editType
                                if (audioTrimType is EditAction.EditType.Trimmed) {
                                    val audioTrimAction = when (audioTrimType.trimType) {
                                        TrimSide.START -> TimelineAction.VideoClipAction.TrimIn(
                                            audioTrimType.clipId
                                        )

                                        TrimSide.END -> TimelineAction.VideoClipAction.TrimOut(
                                            audioTrimType.clipId
                                        )
                                    }
                                    return@interaction editedState.copy(currentInteraction = audioTrimAction)
                                }
                            } else {
                                val isInPreviousVideoTrimMode =
                                    editedState.currentInteraction is TimelineAction.VideoClipAction
                                val isAudioTrimUpdateEvent =
                                    editAction is EditAction.MusicTrimmed || editAction is EditAction.ExtractedAudioTrimmed || editAction is EditAction.VoiceRecordingTrimmed

                                if (isInPreviousVideoTrimMode && isAudioTrimUpdateEvent) {
                                    return@interaction editedState.copy(currentInteraction = null)
                                }
                            }

                            val wasCaptionTrim =
                                editedState.currentInteraction == null && isInternalEdit && run {
                                    val innerAction = editAction.unwrapTransition()
                                    innerAction is EditAction.CaptionTrimmed
                                }

                            // Example: an internal edit whose unwrapped action is CaptionTrimmed,
                            // with editType Trimmed at END and no interaction active, sets
                            // currentInteraction to TextAction.TrimOut for that clip id.
                            if (wasCaptionTrim) {
                                val captionTrimType = editAction.unwrapTransition().editType
                                if (captionTrimType is EditAction.EditType.Trimmed) {
                                    val captionTrimAction = when (captionTrimType.trimType) {
                                        TrimSide.START -> TimelineAction.TextAction.TrimIn(
                                            captionTrimType.clipId
                                        )

                                        TrimSide.END -> TimelineAction.TextAction.TrimOut(
                                            captionTrimType.clipId
                                        )
                                    }
                                    return@interaction editedState.copy(currentInteraction = captionTrimAction)
                                }
                            } else {
                                val isInPreviousCaptionTrimMode =
                                    editedState.currentInteraction is TimelineAction.TextAction
                                // A plain CaptionTrimmed that arrives while a TextAction
                                // interaction is active clears currentInteraction to null.
                                val isVideoTrimForCaption =
                                    editAction is EditAction.CaptionTrimmed

                                if (isInPreviousCaptionTrimMode && isVideoTrimForCaption) {
                                    return@interaction editedState.copy(currentInteraction = null)
                                }
                            }

                            val wasOverlayTrim =
                                editedState.currentInteraction == null && isInternalEdit && run {
                                    val innerAction = editAction.unwrapTransition()
                                    innerAction is EditAction.OverlayVideoTrimmed || innerAction is EditAction.OverlayPhotoTrimmed
                                }

                            if (wasOverlayTrim) {
                                val overlayTrimType = editAction.unwrapTransition().editType
                                if (overlayTrimType is EditAction.EditType.Trimmed) {
                                    val overlayTrimAction = when (overlayTrimType.trimType) {
                                        TrimSide.START -> TimelineAction.OverlayAction.TrimIn(
                                            overlayTrimType.clipId
                                        )

                                        TrimSide.END -> TimelineAction.OverlayAction.TrimOut(
                                            overlayTrimType.clipId
                                        )
                                    }
                                    return@interaction editedState.copy(currentInteraction = overlayTrimAction)
                                }
                            } else {
                                val isInPreviousOverlayTrimMode =
                                    editedState.currentInteraction is TimelineAction.OverlayAction
                                val isOverlayTrimUpdateEvent =
                                    editAction is EditAction.OverlayVideoTrimmed || editAction is EditAction.OverlayPhotoTrimmed

                                if (isInPreviousOverlayTrimMode && isOverlayTrimUpdateEvent) {
                                    return@interaction editedState.copy(currentInteraction = null)
                                }
                            }

                            val wasAudioMove =
                                editedState.currentInteraction == null && isInternalEdit && run {
                                    // This cast is safe for the same reason as in the audio trim
                                    // check: the && short-circuit guarantees that editAction is a
                                    // SilentUpdate here.
                                    val innerAction = (editAction as EditAction.SilentUpdate).innerActionDescription
                                    innerAction is EditAction.MusicMoved || innerAction is EditAction.ExtractedAudioMoved || innerAction is EditAction.VoiceRecordingMoved
                                }

                            if (wasAudioMove) {
                                val audioMoveType = editAction.unwrapTransition().editType
                                // Move interactions require editType Moved and store only the clip
                                // id, with no start or end side.
                                if (audioMoveType is EditAction.EditType.Moved) {
                                    return@interaction editedState.copy(
                                        currentInteraction = TimelineAction.MusicMove(audioMoveType.clipId)
                                    )
                                }
                            } else {
                                val isInPreviousAudioMoveMode =
                                    editedState.currentInteraction is TimelineAction.MusicMove
                                val isAudioMoveUpdateEvent =
                                    editAction is EditAction.MusicMoved || editAction is EditAction.ExtractedAudioMoved || editAction is EditAction.VoiceRecordingMoved

                                if (isInPreviousAudioMoveMode && isAudioMoveUpdateEvent) {
                                    return@interaction editedState.copy(currentInteraction = null)
                                }
                            }

                            val wasCaptionMove =
                                editedState.currentInteraction == null && isInternalEdit && run {
                                    val innerAction = editAction.unwrapTransition()
                                    innerAction is EditAction.CaptionMoved
                                }

                            if (wasCaptionMove) {
                                val captionMoveType = editAction.unwrapTransition().editType
                                if (captionMoveType is EditAction.EditType.Moved) {
                                    return@interaction editedState.copy(
                                        currentInteraction = TimelineAction.CaptionMove(captionMoveType.clipId)
                                    )
                                }
                            } else {
                                val isInPreviousCaptionMoveMode =
                                    editedState.currentInteraction is TimelineAction.CaptionMove
                                val isCaptionMoveUpdateEvent =
                                    editAction is EditAction.CaptionMoved

                                if (isInPreviousCaptionMoveMode && isCaptionMoveUpdateEvent) {
                                    return@interaction editedState.copy(currentInteraction = null)
                                }
                            }

                            val wasOverlayMove =
                                editedState.currentInteraction == null && isInternalEdit && run {
                                    val innerAction = editAction.unwrapTransition()
                                    innerAction is EditAction.OverlayVideoMoved || innerAction is EditAction.OverlayPhotoMoved
                                }

                            if (wasOverlayMove) {
                                val overlayMoveType = editAction.unwrapTransition().editType
                                if (overlayMoveType is EditAction.EditType.Moved) {
                                    return@interaction editedState.copy(
                                        currentInteraction = TimelineAction.OverlayVideoClipMove(overlayMoveType.clipId)
                                    )
                                }
                            } else {
                                val isInPreviousOverlayMoveMode =
                                    editedState.currentInteraction is TimelineAction.OverlayVideoClipMove
                                val isOverlayMoveUpdateEvent =
                                    editAction is EditAction.OverlayVideoMoved || editAction is EditAction.OverlayPhotoMoved

                                if (isInPreviousOverlayMoveMode && isOverlayMoveUpdateEvent) {
                                    return@interaction editedState.copy(currentInteraction = null)
                                }
                            }

                            // No check matched, so the existing interaction, or its absence, is
                            // kept as is.
                            editedState
                        }
                    }
                    // The result goes through validateTimelineIfEditing before being committed,
                    // whether or not it is a MainEditor.
                    newState.validateTimelineIfEditing(validateTimelineUseCase).applyState()
                }

                else -> ResultLogging.logError(
                    IllegalStateException("Unexpected instance found.").toErrorInfo(),
                    eventLogger
                )
            }
        }
    }

    /**
     * Outside MainEditor the analytics block is skipped, but withPendingAction still runs on
     * whatever state is current.
     */
    override fun updateSelection(clip: Clip?) {
        val currentMainEditorState = state as? EditorState.MainEditor
        // When isRetryable reports true for the voice recording state, the selection is ignored
        // completely: nothing is logged, committed or sent.
        if (currentMainEditorState?.voiceRecordingState.isRetryable()) {
            return
        }

        currentMainEditorState?.let {
            val selectedClipId = clip?.id
            val elementDescription = if (clip != null && selectedClipId != null) {
                val timelineDescription = it.project.mediaItemSource.timeline
                timelineDescription.findElementById(selectedClipId)
            } else null
            eventLogger.log(
                AnalyticsEvent.EditElementSelected(
                    projectID = projectId,
                    elementType = clip?.toOverlayTarget(elementDescription)
                )
            )
            // A transition logs a second event after the selection event.
            if (clip is Clip.VideoClipTransition) {
                eventLogger.log(AnalyticsEvent.EditTransitionOpened(projectId))
            }
        }

        // state may be null. In that case stateWithPending is null and applyState below commits
        // nothing.
        val stateWithPending: EditorState? = state?.withPendingAction(clip)

        // Example: selecting a VideoClip or OverlayVideoClip whose source is VIDEO_USER_IMPORTED
        // in MainEditor yields the pending state with selectedToolbarItemType set to CROP. Any
        // other clip, a null clip, or a non-MainEditor state keeps the pending state unchanged.
        val finalState = when {
            (clip is Clip.VideoClip || clip is Clip.OverlayVideoClip) && clip?.source == ClipSource.VIDEO_USER_IMPORTED -> {
                when (stateWithPending) {
                    is EditorState.MainEditor -> stateWithPending.copy(selectedToolbarItemType = ClipProperty.CROP)
                    else -> stateWithPending
                }
            }

            else -> stateWithPending
        }
        finalState.applyState()

        // Sent after every call that gets past the isRetryable check, including a call with a null
        // selection.
        sendAction(EditorAction.ToggleSnapping)
    }

    /**
     * Unlike most methods here, this has no MainEditor check. It runs on any non-null state,
     * Loading included, and the safe calls skip a null state.
     */
    override fun seekTo(position: Long) {
        state?.seekTo(position)?.validateTimelineIfEditing(validateTimelineUseCase)
            ?.applyState()
    }

    override fun notifyAllClipsMuted(muted: Boolean) {
        if (state != EditorState.Loading) {
            when (state) {
                is EditorState.MainEditor -> sendAction(if (muted) EditorAction.UndoEdit else EditorAction.RedoEdit)
                else -> ResultLogging.logError(
                    IllegalStateException("Unexpected instance found.").toErrorInfo(),
                    eventLogger
                )
            }
        }
    }

    override fun updateZoom(zoomUpdateAction: ZoomUpdateAction) {
        if (state != EditorState.Loading) {
            when (val currentState = state) {
                is EditorState.MainEditor -> {
                    val zoomLevel = zoomUpdateAction.zoomLevel
                    // Silent zoom updates are stored but not logged. The level is stored exactly
                    // as given here, while setZoomAndPlayhead clamps it.
                    if (!zoomUpdateAction.isSilentUpdate) {
                        eventLogger.log(
                            AnalyticsEvent.EditTimelineZoomed(
                                zoomLevel.toFloat()
                            )
                        )
                    }
                    currentState
                        .copy(zoomLevel = zoomLevel)
                        .applyState()
                }

                else -> ResultLogging.logError(
                    IllegalStateException("Unexpected instance found.").toErrorInfo(),
                    eventLogger
                )
            }
        }
    }

    /**
     * zoomLevel is clamped to [0.1, 7.0] and stored. For example, 10.0 becomes 7.0 and
     * 0.05 becomes 0.1. The seek and validation then run on that state.
     */
    override fun setZoomAndPlayhead(position: Long, zoomLevel: Double) {
        if (state != EditorState.Loading) {
            when (val currentState = state) {
                is EditorState.MainEditor -> currentState
                    .copy(
                        zoomLevel = zoomLevel.coerceIn(0.1, 7.0)
                    )
                    .seekTo(position)
                    .validateTimelineIfEditing(validateTimelineUseCase)
                    .applyState()

                else -> ResultLogging.logError(
                    IllegalStateException("Unexpected instance found.").toErrorInfo(),
                    eventLogger
                )
            }
        }
    }

    override fun setPlaying(playing: Boolean) {
        if (state != EditorState.Loading) {
            when (val currentState = state) {
                is EditorState.MainEditor -> {
                    // Only the switch to true is logged. isPlaying always mirrors playing.
                    if (playing) eventLogger.log(AnalyticsEvent.EditPreviewPlayed(projectID = this.projectId))
                    currentState.copy(
                        isPlaying = playing
                    ).applyState()
                }

                else -> ResultLogging.logError(
                    IllegalStateException("Unexpected instance found.").toErrorInfo(),
                    eventLogger
                )
            }
        }
    }

    /**
     * Commits the state to the view model; a null state leaves it unchanged.
     */
    private fun EditorState?.applyState() {
        this?.let { setViewModelState(it) }
    }
}
