/*
 * Declares a suspending rename of a project by id, returning a SpliceError or Unit.
 */
package app.domain.repository

import app.editor.telemetry.SpliceError
import base.functional.Either

interface ProjectRenamer {
    suspend fun renameProject(projectId: String, newName: String): Either<SpliceError, Unit>
}
