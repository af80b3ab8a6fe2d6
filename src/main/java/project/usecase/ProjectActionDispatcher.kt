package project.usecase

import app.domain.repository.ProjectLoader
import app.editor.action.Action
import app.editor.telemetry.SpliceError
import base.functional.Either
import history.state.ProjectData
import history.state.ProjectRepository

/**
 * Applies a single project [Action] through [projectManager] and returns
 * its result.
 */
public class ProjectActionDispatcher(
    private val projectManager: ProjectRepository
) : ProjectLoader {

    /**
     * The repository's result is returned unchanged, with no error mapping or retry here.
     */
    override fun loadProject(action: Action): Either<SpliceError, ProjectData> = projectManager.applyAction(action)
}
