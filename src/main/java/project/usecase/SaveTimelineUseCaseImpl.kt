/*
 * importMedia passes the preferences to the entry repository's save and returns its Either result
 * with no other processing.
 */
package project.usecase

import app.domain.repository.MediaImporter
import app.editor.model.ProjectPreferences
import app.editor.telemetry.SpliceError
import splice.data.EntryRepository

internal class SaveTimelineUseCaseImpl(private val repository: EntryRepository) :
    MediaImporter {
    override suspend fun importMedia(
        projectPreferences: ProjectPreferences
    ): base.functional.Either<SpliceError, Unit> = repository.save(projectPreferences)
}
