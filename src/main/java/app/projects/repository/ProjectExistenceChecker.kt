package app.projects.repository

import base.functional.Either
import app.editor.telemetry.SpliceError

interface ProjectExistenceChecker {
    /**
     * A failed check is an Error, kept distinct from a Success of false.
     */
    suspend fun exists(projectId: String): Either<SpliceError, Boolean>
}
