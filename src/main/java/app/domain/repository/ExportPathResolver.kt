/*
 * Declares a suspending lookup from a project id to a path string, or a SpliceError.
 */
package app.domain.repository

import app.editor.telemetry.SpliceError
import base.functional.Either

interface ExportPathResolver {
    suspend fun resolveExportPath(projectId: String): Either<SpliceError, String>
}
