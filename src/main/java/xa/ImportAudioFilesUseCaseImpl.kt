/*
 * Turns each audio file creation record into a new imported AudioFile and saves them all with one
 * repository call. Each entry gets a fresh random UUID and the current wall-clock time in
 * milliseconds. The name, path, duration and source are copied from the input record.
 */
package xa

import app.editor.model.MediaFile
import app.editor.telemetry.SpliceError
import app.projects.repository.ProjectListSaver
import base.functional.Either
import java.util.UUID
import music.model.AudioFile
import music.model.AudioFileCreationData
import music.repository.AudioFilesRepository

internal class ImportAudioFilesUseCaseImpl(
    private val audioFilesRepository: AudioFilesRepository
) : ProjectListSaver {

    override suspend fun saveAll(
        items: List<AudioFileCreationData>
    ): Either<SpliceError, Unit> {

        val audioFiles = buildList {

            // Items are mapped in input order, one file per item. Two records with the same path
            // still become two files with different ids.
            items.forEach { item ->

                val audioFile = AudioFile(

                    id = UUID.randomUUID().toString(),
                    name = item.fileName,
                    path = item.path,
                    importedAt = System.currentTimeMillis(),
                    durationMillis = item.durationMillis,
                    audioType = MediaFile.AudioType.IMPORTED,
                    audioSource = item.audioSource
                )

                add(audioFile)
            }
        }

        // An empty input list is not rejected; it reaches the repository as an empty array.
        return audioFilesRepository.saveAudioFileList(
            audioFiles.toTypedArray()
        )
    }
}
