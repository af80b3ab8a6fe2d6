/*
 * Suspending deletion of a project by id, returning Unit or a SpliceError.
 */
package app.projects.repository

import base.functional.Either
import app.editor.telemetry.SpliceError

interface ProjectDeleter {
    suspend fun delete(projectId: String): Either<SpliceError, Unit>
}
