/*
 * Raises the project's stored voice recording count by one and saves it, then on success names the
 * recording with the prefix followed by the new count.
 */
package project.usecase

import app.domain.repository.ExportPathResolver
import app.domain.repository.MediaImporter
import app.domain.repository.ThumbnailSource
import app.editor.telemetry.SpliceError
import base.functional.Either
import memo.NamePrefixProvider

/**
 * Names a new voice recording after the project's increased voice recording count,
 * which is saved first.
 */
public class GenerateVoiceRecordingNameUseCase(
    private val loadProjectPreferencesUseCase: ThumbnailSource,
    private val saveNewProjectPreferencesUseCase: MediaImporter,
    private val namePrefixProvider: NamePrefixProvider
) : ExportPathResolver {

    override suspend fun resolveExportPath(projectId: String): Either<SpliceError, String> {
            val projectPreferences = loadProjectPreferencesUseCase.fetchThumbnail(projectId)
            val newRecordingNumber = projectPreferences.voiceRecordingCount + 1
            val newPreferences =
                projectPreferences.copy(voiceRecordingCount = newRecordingNumber)
            val savePreferencesResult =
                saveNewProjectPreferencesUseCase.importMedia(newPreferences)

            // A failed save returns its error and no name, so a name is never handed out for a
            // count that was not stored.
            return when (savePreferencesResult) {
                is Either.Error -> savePreferencesResult
                is Either.Success -> {
                    // Example: a stored count of 2 is saved as 3 and yields the prefix followed by
                    // 3.
                    val projectName = namePrefixProvider.prefix() + newRecordingNumber
                    Either.Success(projectName)
                }
            }

    }
}
