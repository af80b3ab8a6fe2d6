/*
 * Contract for a store of the current project. Applying an action, loading and creating return the
 * project with its history as ProjectData, while lookup by id, saving and export suspend. Every
 * call that can fail answers with Either, holding a SpliceError on failure.
 */
package history.state

import app.clip.ProjectDescription2 as ProjectDescription
import app.clip.ProjectDescription2
import app.editor.action.Action
import app.editor.action.InputAction
import app.editor.telemetry.SpliceError
import base.functional.Either
import com.dormevan.splice.domain.timeline.entities.ExportSettings

interface ProjectRepository {
    val currentProject: ProjectDescription?
    fun applyAction(transaction: Action): Either<SpliceError, ProjectData>
    fun loadProject(project: ProjectDescription2): Either<SpliceError, ProjectData>
    fun createProject(action: InputAction): Either<SpliceError, ProjectData>
    suspend fun getProjectById(projectId: String): Either<SpliceError, ProjectData>
    suspend fun saveCurrentProject(): Either<SpliceError, Unit>
    /**
     * The export reports progress through progressCallback as Int values.
     */
    suspend fun exportProject(
        projectId: String,
        settings: ExportSettings,
        progressCallback: (Int) -> Unit
    ): Either<SpliceError, Unit>
}
