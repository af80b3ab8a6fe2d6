package app.projects.repository

import base.functional.Either
import app.editor.telemetry.SpliceError

interface ProjectExistenceChecker {
    /**
     * Cancels the song's download. A failed lookup is an Error, kept distinct from a Success of
     * false (no download was running).
     */
    suspend operator fun invoke(songId: String): Either<SpliceError, Boolean>
}
