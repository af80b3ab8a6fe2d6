/*
 * Runs the export of one project and reports progress as state and the outcome as analytics and
 * navigation. setup passes a callback to requestPermission for the storage write permission. That
 * callback sets Exporting(0), then launches the export in viewModelScope and feeds each progress
 * value into Exporting, so a callback value of 40 yields Exporting(40). On success it logs
 * completion and posts NavigateToSuccess with the returned path; on failure it logs the error and
 * sets Idle. cancelExport cancels the stored job if there is one, logs a cancellation and posts
 * NavigateBack.
 */
package app.export.ui

import analytics2.AnalyticsEvent
import analytics2.EventLogger
import android.Manifest
import androidx.lifecycle.viewModelScope
import app.domain.repository.ProjectExporter
import base.functional.Either
import com.dormevan.splice.domain.timeline.entities.ExportSettings
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mvi.Permission
import mvi.StoreViewModel

class ProjectExportViewModel(
    val projectId: String,
    val exportSettings: ExportSettings,
    private val exportProjectUseCase: ProjectExporter,
    private val eventLogger: EventLogger
): StoreViewModel<ExportState, ExportNavigation>() {

    /**
     * Stays null until the permission callback launches the export, so cancelExport before then
     * only logs and navigates back.
     */
    private var exportJob: Job? = null

    override fun setup() {
        requestPermission(Permission.SinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE), false) {
            updateState(ExportState.Exporting(0))
            // The job is kept so cancelExport can cancel it; viewModelScope also cancels it when
            // the ViewModel is cleared.
            exportJob = viewModelScope.launch {
                val result = exportProjectUseCase.exportProject(projectId, exportSettings) {
                    updateState(ExportState.Exporting(it))
                }
                when(result) {
                    is Either.Success -> {
                        eventLogger.log(AnalyticsEvent.ExportCompleted(projectId, exportSettings))
                        postAction(ExportNavigation.NavigateToSuccess(result.value, projectId))
                    }
                    is Either.Error -> {
                        eventLogger.log(AnalyticsEvent.ExportFailed(projectId, exportSettings, result.error))
                        updateState(ExportState.Idle)
                    }
                }
            }
        }
    }

    // Cancels the running export, logs the cancellation and navigates back.
    fun cancelExport() {
        exportJob?.cancel()
        eventLogger.log(AnalyticsEvent.ExportCancelled(projectId, exportSettings))
        postAction(ExportNavigation.NavigateBack)
    }
}
