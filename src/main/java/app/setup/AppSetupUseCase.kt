/*
 * Runs app setup as an ordered series of loads while reporting percentage progress. The fetcher
 * runs first, then each step in list order. The first error is returned at once and later steps
 * are skipped. Analytics record the start, a failure with its error, and completion with the
 * elapsed Clock time.
 */
package app.setup

import analytics2.AnalyticsEvent
import analytics2.EventLogger
import app.di.processing.RecordingFetcher
import app.di.processing.RecordingLoader
import app.editor.telemetry.SpliceError
import app.media4.ProgressiveLoader
import base.functional.Either
import base.functional.Either.Error
import base.functional.Either.Success
import memo.Clock

class AppSetupUseCase(
    private val appCoreInitializer: RecordingFetcher,
    private val steps: List<RecordingLoader>,
    private val eventLogger: EventLogger,
    private val systemTime: Clock
) : ProgressiveLoader {


    override suspend fun loadWithProgress(onProgress: (progress: Int) -> Unit): Either<SpliceError, Unit> {
        onProgress(this.calculateProgress(0))

        // A fetch failure returns before any analytics event is logged.
        when (val result = appCoreInitializer.fetchRecordings()) {
            is Error -> return Error(result.error)
            is Success -> onProgress(this.calculateProgress(1))
        }

        eventLogger.log(AnalyticsEvent.AppSetupStarted)
        val startTime = systemTime.now()

        steps.forEachIndexed { index, step ->
            when (val result = step.loadRecordings()) {
                is Error -> return result.also {
                    eventLogger.log(AnalyticsEvent.AppSetupFailed(result.error))
                }

                is Success -> onProgress(this.calculateProgress(index + 2))
            }
        }
        val timeElapsed = systemTime.now() - startTime

        eventLogger.log(AnalyticsEvent.AppSetupCompleted(timeElapsed))

        return Success(Unit)
    }

    /**
     * The total counts the fetch plus each step: with 3 steps progress goes 0, 25, 50, 75, 100;
     * with no steps it goes 0 then 100.
     */
    private fun calculateProgress(checkedSteps: Int) =
            ((checkedSteps.toFloat() / (1 + steps.size)).times(100)).toInt()
}
