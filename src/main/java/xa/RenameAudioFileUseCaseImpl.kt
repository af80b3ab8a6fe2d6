/*
 * Renames an audio file by loading it, rebuilding it with the new name, and saving it back. The
 * rebuilt file keeps every other field of the loaded one. newName is used exactly as given, with
 * no check for empty or duplicate names.
 */
package xa

import app.editor.telemetry.SpliceError
import app.projects.repository.ProjectRenamer
import base.functional.Either
import music.model.AudioFile
import music.repository.AudioFilesRepository

internal class RenameAudioFileUseCaseImpl(
    private val audioFilesRepository: AudioFilesRepository
): ProjectRenamer {
    override suspend fun rename(
        id: String,
        newName: String
    ): Either<SpliceError, Unit> {

        // A failed load ends the call early, returning the same error in a new Either.Error. In
        // that case nothing is saved.
        when(val result = audioFilesRepository.loadAudioFile(id)) {
            is Either.Error -> return Either.Error(
                result.error
            )

            is Either.Success -> {
                val audioFile = result.value
                // All fields except the name are copied from the loaded file, including
                // importedAt, so the rename does not change the original import time.
                val audioFiles = arrayOf(
                    AudioFile(
                        id = audioFile.id,
                        name = newName,
                        path = audioFile.path,
                        importedAt = audioFile.importedAt,
                        durationMillis = audioFile.durationMillis,
                        audioType = audioFile.audioType,
                        audioSource = audioFile.audioSource
                    )

                )
                // A one-element array; the id stays unchanged.
                return audioFilesRepository.saveAudioFileList(
                    audioFiles
                )
            }
        }

    }

}
