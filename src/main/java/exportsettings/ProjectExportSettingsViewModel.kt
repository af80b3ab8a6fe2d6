/*
 * Drives the export settings screen: setup loads 4K support per frame rate and the saved export
 * settings, turns unsupported 4K into Full HD, estimates the export and publishes
 * ConfigureSettings. Edits go through onUserChangedSettings, which saves the settings to project
 * preferences before replacing the state. Handlers that read settings do nothing until that first
 * state exists, and export or dismiss are posted as one-off events.
 */
package exportsettings

import androidx.lifecycle.viewModelScope
import com.dormevan.splice.domain.timeline.entities.ExportSettings
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import mvi.StoreViewModel
import app.domain.repository.ProjectSaver
import app.domain.repository.ThumbnailSource
import app.domain.repository.MediaImporter
import app.domain.repository.TimelineRenderer
import app.media4.PermissionChecker
import analytics2.AnalyticsEvent
import analytics2.EventLogger
import base.functional.Either
import base.functional.getOrNull
import app.util3.CommonUtils.Companion.microsToSeconds
import app.editor.model.ExportEstimations
import app.editor.model.ProjectSettings.FrameRate
import app.editor.model.Resolution
import exportsettings.ProjectExportSettingsState.ConfigureSettings

class ProjectExportSettingsViewModel constructor(
    private val projectId: String,
    private val loadProjectUseCase: ProjectSaver,
    private val exportEstimationUseCase: TimelineRenderer,
    private val loadProjectPreferencesUseCase: ThumbnailSource,
    private val saveProjectPreferencesUseCase: MediaImporter,
    private val getSupports4KForFpsUseCase: PermissionChecker,
    private val eventLogger: EventLogger,
) : StoreViewModel<ProjectExportSettingsState, ExportSettingsEvent>() {

    /**
     * Holds the latest settings-change coroutine so that a newer change can cancel an older one
     * that is still running.
     */
    private var settingsJob: Job? = null

    override fun setup() {
        viewModelScope.launch {
            val support4K = getSupports4KForFpsUseCase.loadPermissions()

            val projectPreferences = loadProjectPreferencesUseCase.fetchThumbnail(projectId)
            var exportSettings = projectPreferences.exportSettings

            // make sure that the resolution is supported by the selected FPS
            if (exportSettings.resolution == Resolution.RES_4K) {
                // Only an explicit true passes, so a frame rate that maps to false or is missing
                // from the map turns 4K into Full HD; this change goes into state only and is not
                // saved to preferences.
                if (support4K[exportSettings.fps] != true) {
                    exportSettings = exportSettings.copy(resolution = Resolution.RES_FULL_HD)
                }
            }

            // An estimation failure leaves exportEstimations null rather than stopping setup.
            val exportEstimations = estimateExports(exportSettings.fps).getOrNull()

            updateState(
                ConfigureSettings(
                    exportSettings = exportSettings,
                    exportEstimations = exportEstimations,
                    supports4k = support4K
                )
            )
        }
    }

    /**
     * Loads the project, converts its duration from microseconds to seconds as a Long, and asks
     * the renderer for estimations at the given frame rate. Any throwable, including a project
     * that fails to load, comes back as Either.Error wrapping a java.lang.Error.
     */
    private suspend fun estimateExports(fps: FrameRate): Either<Throwable, ExportEstimations> {
        val result: Either<Throwable, ExportEstimations> = try {
            val project = loadProjectUseCase.saveProject(projectId).getOrNull()?.project
                ?: throw IllegalStateException("Could not load project")

            val duration = project.textStyle.getDurationMicros().microsToSeconds().toLong()
            val image =
                exportEstimationUseCase.renderFrame(
                    duration = duration,
                    fps = fps,
                    aspectRatio = project.mediaSource.ratio
                )

            Either.Success(image)
        } catch (t: Throwable) {
            Either.Error(t)
        }

        // failures are reported wrapped in an Error
        return when (result) {
            is Either.Success -> result
            is Either.Error -> Either.Error(Error(result.error))
        }
    }

    /**
     * Re-reads the stored preferences and replaces only exportSettings, so every other preference
     * field keeps its stored value.
     */
    private suspend fun updateProjectPreferences(exportSettings: ExportSettings) {
        var projectPreferences = loadProjectPreferencesUseCase.fetchThumbnail(projectId)
        projectPreferences = projectPreferences.copy(exportSettings = exportSettings)

        saveProjectPreferencesUseCase.importMedia(projectPreferences)
    }

    fun onResolutionChanged(resolution: Resolution) {
        // Ignored until setup has published ConfigureSettings; only the resolution changes, and
        // the rest goes through onUserChangedSettings.
        val currentState = (state as? ConfigureSettings) ?: return
        val exportSettings = currentState.exportSettings.copy(resolution = resolution)
        onUserChangedSettings(exportSettings)
    }

    fun onUserDismissedDialog() {
        postAction(ExportSettingsEvent.Dismiss)
    }

    /**
     * Does nothing unless the settings are already shown; the export starts with the settings on
     * screen.
     */
    fun onExportButtonClicked() {
        val currentState = (state as? ConfigureSettings) ?: return
        eventLogger.log(AnalyticsEvent.ExportStarted(projectId, currentState.exportSettings))
        postAction(ExportSettingsEvent.NavigateToExport(projectId, currentState.exportSettings))
    }

    fun onUserChangedSettings(exportSettings: ExportSettings) {
        val currentState = (state as? ConfigureSettings) ?: return

        // Cancelling the previous job means only the latest change is saved and shown.
        settingsJob?.cancel()
        settingsJob = viewModelScope.launch {
            val exportEstimations: ExportEstimations? =
                if (exportSettings.fps == currentState.exportSettings.fps) {
                    currentState.exportEstimations
                } else {
                    estimateExports(exportSettings.fps).getOrNull()
                }

            // Checked before saving, so a job cancelled during estimation does not write stale
            // settings to preferences.
            ensureActive()
            updateProjectPreferences(exportSettings = exportSettings)

            // Checked again, so a job cancelled while saving does not publish its state over a
            // newer change.
            ensureActive()
            updateState(
                ConfigureSettings(
                    exportSettings = exportSettings,
                    exportEstimations = exportEstimations,
                    supports4k = currentState.supports4k
                )
            )
        }
    }

}
