/*
 * saveProject calls projectManager.getProjectById with the given id and returns its Either
 * unchanged, with no other work done here.
 */
package project.usecase

import app.domain.repository.ProjectSaver
import app.editor.telemetry.SpliceError
import history.state.ProjectData
import history.state.ProjectRepository

internal class GetProjectUseCaseImpl(
    private val projectManager: ProjectRepository
) : ProjectSaver {

    override suspend fun saveProject(projectId: String): base.functional.Either<SpliceError, ProjectData> =
        projectManager.getProjectById(projectId)
}
