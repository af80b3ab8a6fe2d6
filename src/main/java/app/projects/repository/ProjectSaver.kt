/*
 * Invoked as a function with no arguments, returning Unit on success or a SpliceError.
 */
package app.projects.repository

import base.functional.Either
import app.editor.telemetry.SpliceError

interface ProjectSaver {
    suspend operator fun invoke(): Either<SpliceError, Unit>
}
