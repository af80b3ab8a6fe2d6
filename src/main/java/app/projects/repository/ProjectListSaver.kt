/*
 * Saves a batch of audio file creation data in one suspending call, returning Unit or a
 * SpliceError.
 */
package app.projects.repository

import base.functional.Either
import music.model.AudioFileCreationData
import app.editor.telemetry.SpliceError

interface ProjectListSaver {
    suspend fun saveAll(creationData: List<AudioFileCreationData>): Either<SpliceError, Unit>
}
