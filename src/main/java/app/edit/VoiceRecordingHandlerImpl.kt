/*
 * Runs the editor's voice-over flow: it asks for the microphone permission, shows a three-second
 * countdown, feeds recorder progress into the editor state and turns the finished file into a new
 * or replacing audio clip. The entry points pause playback through the delegate and then either
 * request the permission or start the countdown. refreshRecordingState fills the shared fields
 * recordingOffset and pendingDuration, which the countdown, the recorder and clip creation read
 * later, so it has to run before recording starts. pendingProjectId chooses between adding a clip
 * and replacing one.
 */
package app.edit

import analytics2.AnalyticsEvent
import analytics2.EventLogger
import app.clip.AudioClipDescription2
import app.domain.repository.ExportPathResolver
import app.domain.repository.ProjectCreator
import app.editor.action.EditAction
import app.editor.action.InputAction
import app.editor.action2.EditorAction
import app.editor.action2.EditorState
import app.editor.action2.applyProjectResult
import app.editor.action2.applyTransform
import app.editor.action2.seekTo
import app.editor.action2.withPendingAction
import app.editor.model.MediaFile
import app.timeline.ResultLogging
import app.toolbar.RecordState
import app.project.findElementById
import base.functional.Either
import base.functional.getOrNull
import errors.toErrorInfo
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mvi.CompositeViewModelPlugin
import mvi.Permission
import voicerecorder.RecordingState
import voicerecorder.VoiceRecorder

class VoiceRecordingHandlerImpl(
    private val voiceRecorder: VoiceRecorder,
    private val generateVoiceRecordingNameUseCase: ExportPathResolver,
    private val updateLoadedProjectUseCase: ProjectCreator,
    private val eventLogger: EventLogger,
    private val playbackDelegate: PlaybackContract
) : CompositeViewModelPlugin<EditorState, EditorAction>(
    listOf(playbackDelegate)
),
    TimelineView2 {

    /**
     * Closes the recording panel and moves the playhead back to where recording began, for example
     * to 2 s when recordingOffset is 2_000_000; it reads the field when called, not when it is
     * declared.
     */
    private fun EditorState.MainEditor.withRecordingOffset() = copy(
        voiceRecordingState = null,
        playhead = recordingOffset
    )

    /**
     * Playhead in microseconds at the last refreshRecordingState call, which becomes the start of
     * the recorded clip.
     */
    private var recordingOffset: Long = 0L
    /**
     * Timeline left after recordingOffset; it is passed to the recorder as the maximum recording
     * length.
     */
    private var pendingDuration: Long = 0L
    /**
     * Id of the clip being recorded onto; null means the recording is added as a new clip.
     */
    private var pendingProjectId: String? = null
    /**
     * Time in wall-clock milliseconds of the previous back press, used for double-press detection.
     */
    private var lastCheckTimeMillis: Long = 0L

    /**
     * Starts the countdown without a permission request, using whatever window
     * refreshRecordingState last computed; clearing the id makes the result a new clip.
     */
    override fun startRecording() {
        pendingProjectId = null
        playbackDelegate.pausePlayback()
        scope.launch {
            startVoiceRecordingWithCountdown()
        }
    }

    override fun openVoiceRecording() {
        pendingProjectId = null
        playbackDelegate.pausePlayback()
        requestRecordingPermission(false)
    }

    /**
     * Asks again, with settings, only when the current state is a permanent denial of the
     * microphone permission.
     */
    override fun retryRecordingPermissionIfPermanentlyDenied() {
        val currentState = viewModelState as? EditorState.PermissionDenied
        if (currentState != null && currentState.permission == RECORD_AUDIO_PERMISSION
            && currentState.isPermanentlyDenied
        ) {
            requestRecordingPermission(true)
        }
    }

    /**
     * A failed stop is only logged; a recorded path is handed to recordedSuccessfully on the view
     * model scope.
     */
    override fun stopRecording() {
        val result = voiceRecorder.stop()
        ResultLogging.logResult(result, eventLogger)
        val recordedFile = result.getOrNull() ?: return
        scope.launch {
            recordedSuccessfully(recordedFilePath = recordedFile)
        }
    }

    override fun retryRecordingPermission() {
        requestRecordingPermission(true)
    }

    /**
     * Closes the panel without touching the project.
     */
    private fun updateRecordingState() {
        viewModelState = viewModelState?.applyTransform {
            it.withRecordingOffset()
        }
    }

    /**
     * openSettings is sent as skipRationaleDialog; the operation callback restores the state saved
     * before the denial, logs the opening, and recomputes the recording window.
     */
    private fun requestRecordingPermission(openSettings: Boolean) {
        viewModel.requestPermission(
            requiredPermission = RECORD_AUDIO_PERMISSION,
            skipRationaleDialog = openSettings,
            operation = {
                (viewModelState as? EditorState.PermissionDenied)?.let {
                    viewModelState = it.previousState
                }
                if (viewModelState != EditorState.Closed) {
                    viewModelState.takeIfType<EditorState.MainEditor>()?.also {
                        eventLogger.log(AnalyticsEvent.VoiceOverOpened(it.project.mediaItemSource.projectId))
                    } ?: run {
                        // Any state other than Closed or MainEditor is reported as a failure
                        // instead of an analytics event.
                        ResultLogging.logFailure(
                            IllegalStateException("Unexpected instance found.").toErrorInfo(),
                            eventLogger
                        )
                    }
                }
                refreshRecordingState()
            }
        )
    }

    /**
     * Example: project length 10_000_000 and playhead 9_950_000 give pendingDuration 50_000, not
     * above 100_000, so the panel shows StoppedState. The fields are set inside the transform
     * block, so they change only when that block runs.
     */
    private fun refreshRecordingState() {
        viewModelState = viewModelState?.applyTransform {
            recordingOffset = it.playhead
            pendingDuration = it.project.textStyle.getDurationMicros() - it.playhead
            it.copy(
                // Recording is only possible when enough timeline is left after the playhead
                voiceRecordingState = if (pendingDuration > 100000L)
                    RecordState.IdleState else RecordState.StoppedState
            )
        }

        // When recording onto a clip, the countdown begins as soon as the permission callback
        // completes.
        if (pendingProjectId != null) {
            scope.launch { startVoiceRecordingWithCountdown() }
        }
    }

    override fun seekTo(positionMicros: Long) {
        // While the recording panel is open, a seek recomputes the window from the new playhead.
        viewModelState.takeIfType<EditorState.MainEditor>()?.also {
            if (it.voiceRecordingState != null) {
                refreshRecordingState()
            }
        }
    }

    /**
     * Returns true only when the recording panel is open, so other back handling runs otherwise.
     */
    override fun handleBackPress(): Boolean {
        val editorState = viewModelState.takeIfType<EditorState.MainEditor>() ?: return false
        var handled = false
        if (editorState.voiceRecordingState != null) {
            if (voiceRecorder.isRecording()) {
                // A second back press shortly after the first one cancels the recording
                val isDoubleTap =
                    (System.currentTimeMillis() - lastCheckTimeMillis) < 4000L

                // Two presses within 4000 ms cancel the recording. A single press while recording
                // sends CloseProject.
                if (isDoubleTap) {
                    eventLogger.log(
                        AnalyticsEvent.VoiceOverExited(
                            projectID = editorState.project.mediaItemSource.projectId,
                            trigger = AnalyticsEvent.ExitTrigger.BackTrigger
                        )
                    )
                    scope.launch { cancelVoiceRecorder() }
                } else {
                    sendAction(EditorAction.CloseProject)
                }
            } else {
                // When not recording, a back press just closes the panel.
                updateRecordingState()
            }
            handled = true
        }
        // Updated on every press, handled or not, so the 4000 ms window always counts from the
        // previous press.
        lastCheckTimeMillis = System.currentTimeMillis()
        return handled
    }

    /**
     * Logs the exit with the close trigger first; the panel closes only if the recorder's cancel
     * succeeds.
     */
    override fun cancelRecording() {
        if (viewModelState != EditorState.Closed) {
            viewModelState.takeIfType<EditorState.MainEditor>()?.also {
                eventLogger.log(
                    AnalyticsEvent.VoiceOverExited(
                        projectID = it.project.mediaItemSource.projectId,
                        trigger = AnalyticsEvent.ExitTrigger.CloseTrigger
                    )
                )
            } ?: run {
                ResultLogging.logFailure(
                    IllegalStateException("Unexpected instance found.").toErrorInfo(),
                    eventLogger
                )
            }
        }
        scope.launch {
            cancelVoiceRecorder()
        }
    }

    override fun recordOntoClip(clip: AudioClipDescription2) {
        // The cast throws for any other AudioClipDescription2 subtype.
        val audioClip = clip as AudioClipDescription2.OutputAudioClipDescriptionImpl
        pendingProjectId = audioClip.id

        // Seeking to the clip's in-point makes the following refreshRecordingState use the clip
        // start as recordingOffset.
        viewModelState = viewModelState?.withPendingAction(null)
            ?.seekTo(audioClip.inPointMicros)
        requestRecordingPermission(false)
    }

    /**
     * Only an active recording is stopped; its file is still added to the project.
     */
    override fun close() {
        if (voiceRecorder.isRecording()) {
            stopRecording()
        }
    }

    private suspend fun cancelVoiceRecorder() {
        val result = voiceRecorder.cancel()
        ResultLogging.logResult(result, eventLogger)
        // On a failed cancel the panel stays open.
        if (result is Either.Success) {
            updateRecordingState()
        }
    }

    /**
     * Returns without changes when the editor is not in MainEditor or no export name resolves.
     * recordedDuration is the project's total length and becomes the new clip's end.
     */
    private suspend fun recordedSuccessfully(recordedFilePath: String) {
        val editorState = viewModelState.takeIfType<EditorState.MainEditor>() ?: return
        val result = generateVoiceRecordingNameUseCase.resolveExportPath(editorState.project.mediaItemSource.projectId)
        ResultLogging.logResult(result, eventLogger)
        val recordedFileName = result.getOrNull() ?: return
        eventLogger.log(AnalyticsEvent.VoiceOverAdded(projectID = editorState.project.mediaItemSource.projectId))
        val recordedDuration = editorState.project.textStyle.getDurationMicros()
        viewModelState = editorState.withRecordingOffset()
            .applyProjectResult(
                result = updateLoadedProjectUseCase.createProject { context ->
                    val clipId = pendingProjectId
                    val testRecordedAction = MediaFile.Audio(
                        path = recordedFilePath,
                        name = recordedFileName,
                        audioType = MediaFile.AudioType.RECORDED,
                        audioSource = MediaFile.AudioSource.FILES
                    )

                    // May be null if the id is not found or is not an audio clip; replaceAsset
                    // still receives it.
                    val selectedClip = clipId?.let {
                        editorState.project.mediaItemSource.timeline.findElementById(it) as? AudioClipDescription2
                    }
                    if (clipId != null) {
                        InputAction.replaceAsset(
                            context,
                            editorState.project.mediaItemSource,
                            EditAction.VoiceRecordingDefault,
                            selectedClip,
                            testRecordedAction,
                            null,
                            null
                        )
                    } else {
                        // The new clip spans from recordingOffset to the end of the project.
                        InputAction.addAudioClip(
                            context = context,
                            oldProjectDescription = editorState.project.mediaItemSource,
                            audioAsset = testRecordedAction,
                            startMicros = recordingOffset,
                            endMicros = recordedDuration
                        )
                    }
                },
                keepCurrentSelection = false
            )
    }

    /**
     * Shows 3, 2, 1 a second apart and stops early if the state leaves MainEditor or the panel is
     * closed during a delay.
     */
    private suspend fun startVoiceRecordingWithCountdown() {
        for (counter in countdownRange) {
            val currentState = viewModelState.takeIfType<EditorState.MainEditor>() ?: return
            viewModelState = currentState.copy(
                voiceRecordingState = RecordState.CountDown(countDownTimeSeconds = counter)
            )
            // The check after the delay lets a cancel or back press during the countdown stop
            // recording before it starts.
            delay(1.seconds)
            val state = viewModelState.takeIfType<EditorState.MainEditor>() ?: return
            if (state.voiceRecordingState == null) {
                return
            }
        }

        if (viewModelState != EditorState.Closed) {
            viewModelState.takeIfType<EditorState.MainEditor>()?.also {
                eventLogger.log(AnalyticsEvent.VoiceOverStarted(projectID = it.project.mediaItemSource.projectId))
            } ?: run {
                ResultLogging.logFailure(
                    IllegalStateException("Unexpected instance found.").toErrorInfo(),
                    eventLogger
                )
            }
        }

        // Launched separately, so this function returns while the recorder flow keeps updating
        // state. Progress moves the playhead along: offset 2_000_000 plus 500_000 recorded gives
        // 2_500_000.
        scope.launch {
            voiceRecorder.start(this, pendingDuration).collect { recordingState ->
                when (recordingState) {
                    is RecordingState.Progress -> viewModelState =
                        viewModelState.takeIfType<EditorState.MainEditor>()?.copy(
                            voiceRecordingState = RecordState.Started(
                                recordingStartedAtMicros = recordingOffset,
                                recordedMicros = recordingState.recordedMicros,
                                maxDurationMicros = pendingDuration
                            ),
                            playhead = recordingOffset + recordingState.recordedMicros
                        ) ?: viewModelState

                    is RecordingState.MaxDurationReached -> scope.launch {
                        // Reaching the maximum length is handled the same way as a manual stop.
                        recordedSuccessfully(recordingState.recordingPath)
                    }

                    is RecordingState.Error -> {
                        // After an error the panel closes and the playhead returns to the
                        // recording start, but states other than MainEditor stay as they are.
                        ResultLogging.logFailure(recordingState.error, eventLogger)
                        viewModelState = viewModelState?.let { state ->
                            state.takeIfType<EditorState.MainEditor>()
                                ?.withRecordingOffset() ?: state
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * The view model's state; assigning null leaves it unchanged.
     */
    private var viewModelState: EditorState?
        get() = state
        set(value) {
            // Null is ignored, so failed casts in the assignments above leave the state unchanged.
            value?.let { setViewModelState(it) }
        }

    private inline fun <reified T : EditorState> EditorState?.takeIfType(): T? = this as? T

    /**
     * Adapts the shared applyTransform so that callers get the MainEditor as a lambda parameter.
     */
    private fun EditorState.applyTransform(transform: (EditorState.MainEditor) -> EditorState): EditorState =
        app.editor.action2.applyTransform(this) { transform(this) }

    companion object {
        private val RECORD_AUDIO_PERMISSION =
            Permission.SinglePermission(android.Manifest.permission.RECORD_AUDIO)

        // Seconds shown before the recording starts
        private val countdownRange = 3 downTo 1
    }
}
