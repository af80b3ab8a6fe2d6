package app.timeline

import analytics2.AnalyticsEvent
import analytics2.EventLogger
import app.editor.telemetry.SpliceError
import base.functional.Either

/**
 * Reports app errors to the analytics log as ErrorOccurred events; a successful result logs nothing.
 */
object ResultLogging {
    @JvmStatic
    fun logError(error: SpliceError, eventLogger: EventLogger) = eventLogger.log(AnalyticsEvent.ErrorOccurred(error))

    @JvmStatic
    fun logFailure(error: SpliceError, eventLogger: EventLogger) = logError(error, eventLogger)

    @JvmStatic
    fun log(error: SpliceError, eventLogger: EventLogger) = logError(error, eventLogger)

    @JvmStatic
    fun log(result: Either<SpliceError, *>, eventLogger: EventLogger) {
        if (result is Either.Error) logError(result.error, eventLogger)
    }

    @JvmStatic
    fun logResult(result: Either<SpliceError, *>, eventLogger: EventLogger) = log(result, eventLogger)
}

/**
 * Logs an Error result through [ResultLogging] and hands the same result on.
 */
fun <T> Either<SpliceError, T>.logResult(eventLogger: EventLogger): Either<SpliceError, T> =
    also { ResultLogging.log(it, eventLogger) }
