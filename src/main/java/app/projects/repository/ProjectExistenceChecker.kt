package app.projects.repository

import base.functional.Either
import app.editor.telemetry.SpliceError

interface ProjectExistenceChecker {
    /**
     * A failed check is an Error, kept distinct from a Success of false.
     */
    suspend operator fun invoke(songId: String): Either<SpliceError, Boolean>
}
