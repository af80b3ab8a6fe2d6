/*
 * Declares a suspending project export with settings, reporting integer progress through a
 * callback and returning a string or a SpliceError.
 */
package app.domain.repository

import app.editor.telemetry.SpliceError
import base.functional.Either
import com.dormevan.splice.domain.timeline.entities.ExportSettings

interface ProjectExporter {
    suspend fun exportProject(projectId: String, settings: ExportSettings, onProgress: (Int) -> Unit): Either<SpliceError, String>
}
