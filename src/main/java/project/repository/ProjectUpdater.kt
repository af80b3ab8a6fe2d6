/*
 * Renames a project to the given name, returning either a SpliceError or Unit.
 */
package project.repository

import app.editor.telemetry.SpliceError
import base.functional.Either

interface ProjectUpdater {
    suspend fun renameProject(name: String): Either<SpliceError, Unit>
}
