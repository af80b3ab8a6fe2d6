package app.di2

import analytics2.EventLogger
import org.koin.core.context.GlobalContext
import app.di.processing.RecordingLoader
import app.editor.telemetry.SpliceError
import app.timeline.ResultLogging
import app.util3.mapErrorWithMeta
import base.functional.Either
import com.meicam.sdk.NvsStreamingContext

internal class StreamingContextInitializer(
    private val logger: EventLogger
) : RecordingLoader {
    /**
     * Catches every Throwable, so a failure to create the context returns as an Error instead of
     * propagating.
     */
    override suspend fun loadRecordings(): Either<SpliceError, Unit> {
        // Resolving the streaming context from the global container forces its creation
        val result: Either<Throwable, Unit> = try {
            GlobalContext.get().get<NvsStreamingContext>(NvsStreamingContext::class, null, null)
            Either.Success(Unit)
        } catch (e: Throwable) {
            Either.Error(e)
        }
        // Maps the error to a SpliceError with fixed metadata and logs both outcomes.
        return result
            .mapErrorWithMeta(
                severity = 2,
                category = 3,
                domain = 5,
            ).also {
                ResultLogging.logResult(it, logger)
            }
    }
}
