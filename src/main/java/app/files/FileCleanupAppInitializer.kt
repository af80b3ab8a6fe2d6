/*
 * Runs each cleanup task's sync in list order, one at a time, then always reports Success. Only a
 * thrown exception would stop the later tasks.
 */
package app.files

import app.di.processing.RecordingLoader
import app.editor.telemetry.SpliceError
import base.functional.Either
import base.functional.Either.Success
import splice.sync.LocalSyncStore

class FileCleanupAppInitializer(private val cleanupTasks: List<LocalSyncStore>) :
    RecordingLoader {

    override suspend fun loadRecordings(): Either<SpliceError, Unit> {
        cleanupTasks.forEach { it.sync() }
        return Success(Unit)
    }
}
