/*
 * clearProjects calls projectManager.saveCurrentProject and returns its Either result as is,
 * adding no logic of its own.
 */
package project.usecase

import app.domain.repository.ProjectClearer
import app.editor.telemetry.SpliceError
import history.state.ProjectRepository

internal class LoadCurrentProjectUseCaseImpl(
    private val projectManager: ProjectRepository
) : ProjectClearer {
    override suspend fun clearProjects(): base.functional.Either<SpliceError, Unit> = projectManager.saveCurrentProject()
}
