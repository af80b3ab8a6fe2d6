/*
 * Suspending fetch of one project by id; success carries only Unit.
 */
package app.projects.repository

import base.functional.Either
import app.editor.telemetry.SpliceError

interface ProjectFetcher {
    suspend fun fetch(projectId: String): Either<SpliceError, Unit>
}
