/*
 * Declares a suspending save by project id that returns the ProjectData or a SpliceError.
 */
package app.domain.repository

import app.editor.telemetry.SpliceError
import base.functional.Either
import history.state.ProjectData

interface ProjectSaver {
    suspend fun saveProject(projectId: String): Either<SpliceError, ProjectData>
}
