/*
 * Renames a project by id to a new name, returning Unit or a SpliceError.
 */
package app.projects.repository

import base.functional.Either
import app.editor.telemetry.SpliceError

interface ProjectRenamer {
    suspend fun rename(
        projectId: String,
        newName: String
    ): Either<SpliceError, Unit>
}
