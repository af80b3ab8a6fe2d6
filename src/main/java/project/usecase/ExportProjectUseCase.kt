package project.usecase

import app.domain.repository.ProjectExporter
import app.editor.telemetry.SpliceError
import base.functional.Either
import com.dormevan.splice.domain.timeline.entities.ExportSettings
import history.state.ProjectRepository

/**
 * Exports a project to the file path given by [projectFilePathHandler] and
 * scans the exported file with [fileScanner].
 */
public class ExportProjectUseCase(
    private val projectFilePathHandler: ProjectTitleStore,
    private val projectManager: ProjectRepository,
    private val fileScanner: FileScanner
) : ProjectExporter {

    override suspend fun exportProject(
        projectId: String,
        exportSettings: ExportSettings,
        onProgress: (progress: Int) -> Unit
    ): Either<SpliceError, String> {

        // Each step returns the first error it meets; no export runs unless both lookups succeed.
        val getProjectResult = projectManager.getProjectById(projectId)
        if (getProjectResult is Either.Error) {
            return getProjectResult
        }

        // Only Success reaches here, because an Error returned above.
        val projectData = (getProjectResult as Either.Success).value

        val filePathResult = projectFilePathHandler.createPath(projectData.project.mediaItemSource.projectName)
        if (filePathResult is Either.Error) {
            return filePathResult
        }

        val filePath = (filePathResult as Either.Success).value

        val exportResult =
            projectManager.exportProject(filePath, exportSettings, progressCallback = onProgress)

        if (exportResult is Either.Error) {
            // After a failed export, the file at the path is removed before the export error is
            // returned.
            projectFilePathHandler.removeFile(filePath)
            return exportResult
        }

        // The scan runs only after a successful export, and its outcome isn't checked.
        fileScanner.scan(filePath)

        return Either.Success(filePath)
    }
}
