/*
 * Saves a new project from the current settings state, then sends the screen to the editor.
 * onStartClicked takes a snapshot of the state and launches the save in viewModelScope. Once the
 * export returns a project id, the start is logged and NavigateToEditor is posted with that id.
 */
package app.projectsettings

import analytics2.AnalyticsEvent
import analytics2.EventLogger
import app.aspectratio.toDomainAspectRatio
import app.domain.repository.AssetSelectionSource
import app.domain.repository.MediaExporter
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import mvi.StoreViewModel

class ProjectSettingsViewModel(
    private val saveNewProjectUseCase: MediaExporter,
    val autoGenerateAspectRatioUseCase: AssetSelectionSource,
    private val eventLogger: EventLogger,
) : StoreViewModel<ProjectSettingsState, ProjectSettingsEvent>() {

    override fun setup() {
        postAction(ProjectSettingsEvent.NavigateBack)
    }

    fun onStartClicked() {
        // Nothing happens when no state has been set yet.
        state?.let { viewModelScope.launch { startClickedSaveProject(it) } }
    }

    private suspend fun startClickedSaveProject(state: ProjectSettingsState) {
        val projectName = state.projectSettings.projectName
        val aspectRatio = state.projectSettings.aspectRatio.toDomainAspectRatio()
        val mediaFiles = state.mediaFiles
        val textAnimationEnabled = state.projectSettings.textAnimationEnabled
        // If exportMedia throws, the logging and navigation below never run.
        val projectId = saveNewProjectUseCase.exportMedia(
            projectName = projectName,
            aspectRatio = aspectRatio,
            mediaPaths = mediaFiles,
            textAnimationEnabled = textAnimationEnabled
        )

        eventLogger.log(AnalyticsEvent.ProjectStarted(projectId))
        postAction(ProjectSettingsEvent.NavigateToEditor(projectId))
    }

}
