package music.repository

import app.editor.telemetry.SpliceError
import base.functional.Either
import kotlinx.coroutines.flow.Flow
import music.model.AudioFile

/**
 * The audio files imported from the device.
 */
interface AudioFilesRepository {
    /**
     * Saves all the files at once; an existing id is replaced.
     */
    suspend fun saveAudioFileList(audioFiles: Array<AudioFile>): Either<SpliceError, Unit>

    fun observeAudioFiles(): Either<SpliceError, Flow<List<AudioFile>>>

    suspend fun loadAudioFile(identifier: String): Either<SpliceError, AudioFile>

    suspend fun deleteAudioFile(identifier: String): Either<SpliceError, Unit>
}
