package app.di5

import analytics2.EventLogger
import app.di.processing.RecordingLoader
import app.editor.telemetry.SpliceError
import app.timeline.ResultLogging
import app.util3.mapErrorWithMeta
import base.functional.Either
import com.dormevan.splice.data.timeline.SpliceDatabase
import concurrency.Dispatchers
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.withContext

class DbInitializer(
    private val dispatcherProvider: Dispatchers,
    private val eventLogger: EventLogger
) : RecordingLoader {
    override suspend fun loadRecordings(): Either<SpliceError, Unit> {
        // Any exception thrown inside this block, including one from the lookup, becomes an
        // Either.Error instead of propagating.
        return runCatching {
            withContext(dispatcherProvider.io()) {
                // Fetched from the global context at call time, so that context must already be
                // started.
                // Opening the writable database creates it or runs its migrations now rather than
                // on the first query.
                GlobalContext.get().get<SpliceDatabase>()
                    .openHelper.writableDatabase
                Unit
            }
        }.fold(
            onSuccess = { Either.Success(Unit) },
            onFailure = { Either.Error(it) }
        ).mapErrorWithMeta(3, 2, 2).also {
            // Both success and error results are logged before being returned.
            ResultLogging.logResult(it, eventLogger)
        }
    }
}
