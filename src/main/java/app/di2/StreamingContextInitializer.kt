package app.di2

import analytics2.EventLogger
import org.koin.core.context.GlobalContext
import app.di.processing.RecordingLoader
import app.editor.telemetry.SpliceError
import app.timeline.logResult
import app.util3.mapErrorWithMetadata
import base.functional.Either
import com.meicam.sdk.NvsStreamingContext

internal class StreamingContextInitializer(
    private val logger: EventLogger
) : RecordingLoader {
    /**
     * Catches every Throwable, so a failure to create the context returns as a Left instead of
     * propagating.
     */
    override suspend fun loadRecordings(): Either<SpliceError, Unit> {
        // Resolving the streaming context from the global container forces its creation
        val result: Either<Throwable, Unit> = try {
            GlobalContext.get().get(NvsStreamingContext::class, null, null)
            Either.Right(Unit)
        } catch (e: Throwable) {
            Either.Left(e)
        }
        // Maps the error to a SpliceError with fixed metadata and logs both outcomes.
        return result
            .mapErrorWithMetadata<_, SpliceError>(
                where = 3,
                severity = 2,
                errorType = 5,
            ).also {
                it.logResult(logger)
            }
    }
}
