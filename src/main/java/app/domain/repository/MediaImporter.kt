/*
 * Declares a suspending import driven by project preferences; a failure comes back as a
 * SpliceError inside Either.
 */
package app.domain.repository

import app.editor.model.ProjectPreferences
import app.editor.telemetry.SpliceError
import base.functional.Either

interface MediaImporter {
    suspend fun importMedia(projectPreferences: ProjectPreferences): Either<SpliceError, Unit>
}
