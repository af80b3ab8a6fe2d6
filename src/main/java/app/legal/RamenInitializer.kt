/*
 * Resolves Ramen from Koin at startup, runs its setup and reports only failures to the listener.
 */
package app.legal

import ads.identity.Ramen
import analytics2.MediaSourceListener
import org.koin.core.context.GlobalContext
import app.di.processing.RecordingFetcher
import app.editor.telemetry.SpliceError
import app.util3.mapErrorWithMeta
import base.functional.Either
import base.functional.suspendEither

class RamenInitializer(private val errorLogger: MediaSourceListener) : RecordingFetcher {
    override suspend fun fetchRecordings(): Either<SpliceError, Unit> {
        val result = suspendEither {
            val service = GlobalContext.get().get<Ramen>()
            // A setup Error becomes an IllegalStateException that carries the error's error field
            // and is thrown within the suspendEither block.
            when (val setupResult = service.setup()) {
                is Either.Error -> throw IllegalStateException("Ramen init failed: ${setupResult.error.error}")
                is Either.Success -> Unit
            }
        }.mapErrorWithMeta(
            category = 3,
            domain = 2,
            severity = 3
        )
        // Successes are not reported; the listener's onSourceSelected receives only the
        // SpliceError.
        if (result is Either.Error) {
            errorLogger.onSourceSelected(result.error)
        }
        return result
    }
}
