/*
 * Returns a project description by id and prefers the in-memory current project. The current
 * project is read on the main dispatcher, and if its id matches, its copy() is returned without
 * touching storage. Otherwise the item repository is queried.
 */
package project.usecase

import analytics2.EventLogger
import app.clip.ProjectDescription2 as ProjectDescription
import app.domain.repository.ProjectDetailsLoader
import app.timeline.ResultLogging
import base.functional.getOrNull
import concurrency.Dispatchers
import history.state.ProjectRepository
import kotlinx.coroutines.withContext
import splice.data.ItemRepository

class GetProjectDescriptionUseCaseImpl(
    private val projectManager: ProjectRepository,
    private val projectRepository: ItemRepository,
    private val logger: EventLogger,
    private val dispatcherProvider: Dispatchers
) : ProjectDetailsLoader {

    override suspend fun loadProjectDetails(projectId: String): ProjectDescription? {
        val currentProject = withContext(dispatcherProvider.main()) { projectManager.currentProject }
        if (currentProject?.projectId == projectId) return currentProject.copy()
        val projectResult = projectRepository.get(projectId)
        // A failed fetch is logged with a prefixed message, and execution still falls through, so
        // getOrNull then yields null.
        if (projectResult is base.functional.Either.Error)
            ResultLogging.log(
                projectResult.error.copy(message = "Metrics failure \n ${projectResult.error.message}"),
                logger
            )
        return projectResult.getOrNull()
    }
}
