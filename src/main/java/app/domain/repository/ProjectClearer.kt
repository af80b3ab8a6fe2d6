/*
 * Declares one suspending call that clears projects, returning a SpliceError or Unit.
 */
package app.domain.repository

import app.editor.telemetry.SpliceError
import base.functional.Either

interface ProjectClearer {
    suspend fun clearProjects(): Either<SpliceError, Unit>
}
