package delegates

import app.editor.action.EditAction
import app.editor.action.InputAction as EditResult
import analytics2.AnalyticsEvent
import analytics2.ClipType
import analytics2.EventLogger
import app.aspectratio.toAspectRatioUIEntity
import app.aspectratio.toDomainAspectRatio
import com.dormevan.splice.project.settings.SelectedSettings
import app.clip.OutputMainVideoClipDescription
import app.editor.action2.EditorAction
import app.editor.action2.EditorState
import app.editor.action2.applyProjectResult
import app.editor.action2.validateTimeline
import app.editor.telemetry.SpliceError
import items.source.ItemSource as GetCaptionFontsUseCase
import base.functional.Either
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.timeline.ResultLogging.logError
import app.editor.model.ProjectPreferences
import app.edit.EditorActionsContract
import mvi.CompositeViewModelPlugin
import mvi.Permission
import reporting.toSpliceError
import app.domain.repository.ThumbnailSource as LoadProjectPreferencesUseCase
import app.domain.repository.ProjectSaver as LoadProjectUseCase
import app.domain.repository.MediaImporter as SaveProjectPreferencesUseCase
import app.domain.repository.ProjectClearer as UnloadProjectUseCase
import app.domain.repository.ProjectCreator as UpdateLoadedProjectUseCase
import app.domain.repository.TimelineFactory as ValidateTimelineUseCase

/**
 * Delegate handling the main actions of the project editor.
 *
 * @property projectId The ID of the project being edited.
 * @property loadProjectUseCase Use case for loading a project by its ID.
 * @property unloadProjectUseCase Use case for unloading a project when navigating back.
 * @property updateLoadedProjectUseCase Use case for updating the loaded project based on the selected settings.
 * @property saveProjectPreferencesUseCase Use case to save project preferences.
 * @property getCaptionFontsUseCase Use case for retrieving the caption fonts.
 * @property loadProjectPreferencesUseCase Use case for loading project-specific preferences.
 * @property eventLogger The logger for events and errors.
 * @property validateTimelineUseCase Use case used to validate the timeline of the loaded project.
 */
class MainActionHandlerDelegateImpl(
    private val projectId: String,
    private val loadProjectUseCase: LoadProjectUseCase,
    private val unloadProjectUseCase: UnloadProjectUseCase,
    private val updateLoadedProjectUseCase: UpdateLoadedProjectUseCase,
    private val saveProjectPreferencesUseCase: SaveProjectPreferencesUseCase,
    private val getCaptionFontsUseCase: GetCaptionFontsUseCase,
    private val loadProjectPreferencesUseCase: LoadProjectPreferencesUseCase,
    private val eventLogger: EventLogger,
    private val validateTimelineUseCase: ValidateTimelineUseCase,
) : CompositeViewModelPlugin<EditorState, EditorAction>(emptyList()),
    EditorActionsContract {
    /**
     * Sends the [EditorAction.SplitClip] action.
     */
    override fun undo() {
        sendAction(EditorAction.SplitClip)
    }

    /**
     * Loads the project.
     */
    override fun reloadProject() {
        loadProject()
    }

    /**
     * Loads the project.
     */
    override fun retryLoading() {
        loadProject()
    }

    /**
     * Applies the selected settings to the project and updates the relevant properties
     * such as aspect ratio, project name, and text animation settings.
     *
     * @param settings The selected settings to be applied, containing aspect ratio,
     * project name, and text animation state.
     */
    override fun applySettings(settings: SelectedSettings) {
        if (state == EditorState.Closed) {
            return
        }

        // The state is read once into a local so the smart cast holds. Closed returns silently;
        // any other non-MainEditor state is logged as an error.
        val mainEditorState = state
        if (mainEditorState !is EditorState.MainEditor) {
            logError(toSpliceError(IllegalStateException("Unexpected instance found."), 2, 6, 4), eventLogger)
            return
        }
        val mediaItemSource = mainEditorState.project.mediaItemSource

        // This triple is built the same way as in openSettings, so settings returned unchanged
        // compare equal and cause no edit.
        val selectedSettings =
            SelectedSettings(
                mediaItemSource.settings.ratio.toAspectRatioUIEntity(),
                mediaItemSource.projectName,
                mediaItemSource.settings.textAnimationEnabled,
            )

        // Each flag below is true only when that single field is the sole difference. Copying the
        // incoming value into the current triple must reproduce the incoming settings exactly. For
        // example, current (16:9, "A", on) and incoming (16:9, "B", on) set only
        // isProjectNameUpdated.
        val isDifferent = selectedSettings != settings
        val isAspectRatioUpdated =
            isDifferent &&
                selectedSettings.copy(
                    aspectRatio = settings.aspectRatio,
                ) == settings
        val isProjectNameUpdated =
            isDifferent &&
                selectedSettings.copy(projectName = settings.projectName) ==
                settings
        val isTextAnimationUpdated =
            isDifferent &&
                selectedSettings.copy(
                    textAnimationEnabled = settings.textAnimationEnabled,
                ) == settings

        // At most one single-field flag can be true, so branch order does not change the outcome.
        // Two or more changed fields fall through to isDifferent and are applied together as
        // SettingsUpdated. Identical settings match no branch and leave the state untouched.
        when {
            isAspectRatioUpdated -> {
                setViewModelState(
                    mainEditorState.applyProjectResult(
                        updateLoadedProjectUseCase.createProject {
                            val aspectRatio = settings.aspectRatio.toDomainAspectRatio()
                            EditResult(
                                mediaItemSource.copy(settings = mediaItemSource.settings.copy(ratio = aspectRatio)),
                                EditAction.SettingsAspectRatio(aspectRatio),
                            )
                        },
                        false,
                    ),
                )
            }

            isProjectNameUpdated -> {
                setViewModelState(
                    mainEditorState.applyProjectResult(
                        updateLoadedProjectUseCase.createProject {
                            EditResult(
                                mediaItemSource.copy(projectName = settings.projectName),
                                EditAction.Pending,
                            )
                        },
                        false,
                    ),
                )
            }

            isTextAnimationUpdated -> {
                setViewModelState(
                    mainEditorState.applyProjectResult(
                        updateLoadedProjectUseCase.createProject {
                            val enable = settings.textAnimationEnabled

                            EditResult(
                                mediaItemSource.copy(
                                    settings =
                                        mediaItemSource.settings.copy(
                                            textAnimationEnabled = enable,
                                        ),
                                ),
                                EditAction.TextAnimationEnabled(enable),
                            )
                        },
                        false,
                    ),
                )
            }

            isDifferent -> {
                setViewModelState(
                    mainEditorState.applyProjectResult(
                        updateLoadedProjectUseCase.createProject {
                            EditResult(
                                mediaItemSource.copy(
                                    projectName = settings.projectName,
                                    settings =
                                        mediaItemSource.settings.copy(
                                            ratio = settings.aspectRatio.toDomainAspectRatio(),
                                            textAnimationEnabled = settings.textAnimationEnabled,
                                        ),
                                ),
                                EditAction.SettingsAdjusted,
                            )
                        },
                        false,
                    ),
                )
            }
        }
    }

    /**
     * Shows the permission denied state for the given permission, keeping the state
     * to return to once it is dismissed.
     *
     * @param permission The permission that was denied.
     * @param isPermanentlyDenied Whether the permission is permanently denied.
     */
    override fun showPermissionDenied(
        permission: Permission,
        isPermanentlyDenied: Boolean,
    ) {
        val currentState = state ?: return
        // A denial raised while already denied keeps the earlier return target instead of nesting
        // denied states. It falls back to the current denied state when that target is null.
        val previousState =
            when (currentState) {
                is EditorState.PermissionDenied -> currentState.previousState ?: currentState
                else -> currentState
            }

        setViewModelState(
            EditorState.PermissionDenied(
                permission = permission,
                isPermanentlyDenied = isPermanentlyDenied,
                previousState = previousState,
            ),
        )
    }

    // Job of the running project load, cancelled when the user leaves while loading
    private var loadingJob: Job? = null

    /**
     * Loads the project with the specified ID from the provided load project use case.
     * If the project is loaded successfully, it loads the caption fonts and the project
     * preferences and shows the main editor.
     */
    fun loadProject() {
        // The editor reloads on every resume; the playhead it had (or that full screen handed back) stays.
        val previous = state as? EditorState.MainEditor
        setViewModelState(EditorState.Idle)
        // A load still running is superseded, so opening ends with one project in the manager and the editor.
        loadingJob?.cancel()
        loadingJob = scope.launch {
            // delay is a cancellable suspension point. A cancel from cancelLoading within these
            // 200 ms stops the job before any project load starts.
            delay(200)

            val historyData = when (val project = loadProjectUseCase.saveProject(projectId)) {
                is Either.Error -> {
                    // A failed load leaves the state at Loading and ends the coroutine, so
                    // MainEditor is never shown for this attempt.
                    eventLogger.log(AnalyticsEvent.ProjectLoadingFailed(projectId, project.error))
                    setViewModelState(EditorState.Loading)
                    return@launch
                }

                is Either.Success -> {
                    // navigateBack sets Closed before unloading, so a load finishing after the
                    // user left is dropped here rather than reopening the editor.
                    if (state is EditorState.Closed) return@launch
                    project.value
                }
            }

            val mediaItemSource = historyData.project.mediaItemSource

            val clips = mediaItemSource.timeline.videoTrack.clips
            val containsPhotosOnTracks = clips.any { clip ->
                clip.asset.isMissing
            }
            val containsMusicOnTracks = mediaItemSource.timeline.audioTracks.any { track ->
                track.clips.any { it.asset.isMissing }
            }

            // One event carries every missing type found, for example both PhotoClip and MusicClip
            // when the project has images and music. Loading then continues after the help action.
            if (containsPhotosOnTracks || containsMusicOnTracks) {
                val elementTypes = mutableListOf<ClipType>()
                if (containsPhotosOnTracks) elementTypes.add(ClipType.PhotoClip)
                if (containsMusicOnTracks) elementTypes.add(ClipType.MusicClip)
                eventLogger.log(AnalyticsEvent.EditMainEditorMissingSourceErrorDisplayed(elementTypes))
                sendAction(EditorAction.ShowTimelineHelp)
            }

            // A fonts failure is logged as a project loading failure under the same project id and
            // stops loading like a failed project load.
            val fontsResources = when (val fonts = getCaptionFontsUseCase.fetchItems()) {
                is Either.Error -> {
                    eventLogger.log(AnalyticsEvent.ProjectLoadingFailed(projectId, fonts.error))
                    setViewModelState(EditorState.Loading)
                    return@launch
                }

                is Either.Success -> {
                    fonts.value
                }
            }

            val preferences = loadProjectPreferencesUseCase.fetchThumbnail(projectId)

            // The timeline is validated before the first MainEditor state is set, so the editor is
            // never shown unvalidated.
            setViewModelState(
                validateTimeline(EditorState.MainEditor(
                    project = historyData.project,
                    projectPreferences = preferences,
                    fonts = fontsResources,
                    historyState = historyData.history,
                    selection = null,
                    voiceRecordingState = null,
                    currentInteraction = null,
                    playhead = previous?.playhead ?: 0L,
                    isPlaying = false,
                    zoomLevel = 1.0,
                    shortcutAnchorPosition = null,
                    timelineIssue = null,
                    isDoubleSelected = false,
                    selectedToolbarItemType = null,
                ), validateTimelineUseCase = validateTimelineUseCase),
            )
        }
    }

    /**
     * Navigates back in the application flow. If the current state is the permission dialog,
     * it updates the state to the previous state. Otherwise, it updates the UI state to closed,
     * clears the selection and unloads the current project.
     */
    fun navigateBack() {
        val isPermissionState = state is EditorState.PermissionDenied
        if (isPermissionState) {
            // previousState is nullable, and a null value is passed to setViewModelState
            // unchanged.
            val permissionState = state as? EditorState.PermissionDenied
            permissionState?.previousState?.let { setViewModelState(it) }
        } else {
            // Closed is set before the unload is launched, so the Closed check in loadProject sees
            // it. The unload runs in the background and navigation does not wait for it.
            setViewModelState(EditorState.Closed)
            sendAction(EditorAction.ClearSelection)
            scope.launch {
                unloadProjectUseCase.clearProjects()
            }
        }
    }

    /**
     * Reloads the project preferences when the fragment is resumed and stops the playback.
     *
     * Logs an error if an unexpected state is encountered.
     */
    override fun reloadPreferencesAndPause() {
        if (state == EditorState.Closed) return

        val mainEditorState = state
        if (mainEditorState !is EditorState.MainEditor) {
            logError(toSpliceError(IllegalStateException("Unexpected instance found."), 2, 6, 4), eventLogger)
            return
        }

        // The new state is copied from the MainEditor captured before the launch. Changes made to
        // the state while preferences load are replaced by this copy.
        scope.launch {
            val preferences = loadProjectPreferencesUseCase.fetchThumbnail(projectId)
            setViewModelState(
                mainEditorState.copy(
                    projectPreferences = preferences,
                    isPlaying = false,
                ),
            )
        }
    }

    /**
     * Navigates back.
     */
    override fun goBack() {
        navigateBack()
    }

    /**
     * Cancels any ongoing loading job and then navigates back.
     */
    override fun cancelLoading() {
        // Cancellation takes effect at the job's next suspension point, and navigateBack runs
        // right after without waiting for it. Cancelling a job that has finished or is null does
        // nothing.
        loadingJob?.cancel(CancellationException("user_cancelled_project_loading"))
        navigateBack()
    }

    /**
     * Sends an action to change the settings, carrying the current aspect ratio, project name
     * and text animation enabled status of the project.
     *
     * Logs an error if the current state is unexpected and cannot be processed.
     */
    override fun openSettings() {
        if (state == EditorState.Closed) return

        val mainEditorState = state
        if (mainEditorState !is EditorState.MainEditor) {
            logError(toSpliceError(IllegalStateException("Unexpected instance found."), 2, 6, 4), eventLogger)
            return
        }

        val mediaItemSource = mainEditorState.project.mediaItemSource
        val selectedSettings =
            SelectedSettings(
                mediaItemSource.settings.ratio.toAspectRatioUIEntity(),
                mediaItemSource.projectName,
                mediaItemSource.settings.textAnimationEnabled,
            )
        // The action carries the project's current values, which applySettings later compares
        // against to detect what changed.
        sendAction(EditorAction.ChangeSettings(selectedSettings))
    }

    /**
     * Navigates to the export of the current project.
     */
    override fun navigateToExport() {
        sendAction(EditorAction.NavigateToExport(projectId))
    }

    /**
     * Saves the updated project preferences and applies them to the current state.
     */
    override fun updateProjectPreferences(projectPreferences: ProjectPreferences) {
        if (state == EditorState.Closed) return

        val mainEditorState = state
        if (mainEditorState !is EditorState.MainEditor) {
            logError(toSpliceError(IllegalStateException("Unexpected instance found."), 2, 6, 4), eventLogger)
            return
        }

        // The save runs in the background and its result is not awaited. The state below shows the
        // new preferences immediately, even before they are stored.
        scope.launch {
            saveProjectPreferencesUseCase.importMedia(projectPreferences)
        }

        setViewModelState(
            mainEditorState.copy(
                projectPreferences = projectPreferences,
            ),
        )
    }

    /**
     * Sends an action to show the full-screen preview. The action includes the project ID,
     * current playhead position, zoom level, play/pause state and orientation.
     *
     * Logs an error if an unexpected state is encountered.
     */
    override fun openFullScreenPreview() {
        if (state == EditorState.Closed) return

        val mainEditorState = state
        if (mainEditorState !is EditorState.MainEditor) {
            logError(toSpliceError(IllegalStateException("Unexpected instance found."), 2, 6, 4), eventLogger)
            return
        }

        val ratio = mainEditorState.project.mediaSource.ratio

        sendAction(
            EditorAction.ShowFullScreenPreview(
                projectId = projectId,
                playhead = mainEditorState.playhead,
                zoomLevel = mainEditorState.zoomLevel.toFloat(),
                isPlaying = mainEditorState.isPlaying,
                isHorizontal = ratio.width > ratio.height,
            ),
        )
    }

    /**
     * Transitions the state to `Loading` and logs the provided error.
     *
     * @param error The error that occurred.
     */
    override fun showError(error: SpliceError) {
        // Once closed, an error must not replace the Closed state, so it is neither shown nor
        // logged.
        if (state is EditorState.Closed) return

        setViewModelState(
            EditorState.Loading,
        )
        logError(error, eventLogger)
    }

    /**
     * Clears the selection and the selected toolbar item.
     */
    override fun redo() {
        if (state == EditorState.Closed) return

        val mainEditorState = state
        if (mainEditorState !is EditorState.MainEditor) {
            logError(toSpliceError(IllegalStateException("Unexpected instance found."), 2, 6, 4), eventLogger)
            return
        }

        // Selection and toolbar item are cleared in one state update, so no state exists with only
        // one of them cleared.
        setViewModelState(
            mainEditorState.copy(
                selection = null,
                selectedToolbarItemType = null,
            ),
        )
    }

    override fun stopPlayback() {
        sendAction(EditorAction.OpenTextEditor)
    }

    companion object
}
