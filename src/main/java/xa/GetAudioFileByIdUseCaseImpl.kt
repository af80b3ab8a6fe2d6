/*
 * delete hands the id to deleteAudioFile on the audio files repository and returns its Unit result
 * or error unchanged.
 */
package xa

import app.editor.telemetry.SpliceError
import app.projects.repository.ProjectDeleter
import base.functional.Either
import music.model.AudioFile
import music.repository.AudioFilesRepository

internal class GetAudioFileByIdUseCaseImpl(
    private val audioFilesRepository: AudioFilesRepository
): ProjectDeleter {
    override suspend fun delete(id: String): Either<SpliceError, Unit> {
        return audioFilesRepository.deleteAudioFile(id)
    }

}
