/*
 * Reports editor errors to Firebase Crashlytics. Both entry points end in the same private log
 * path: onEvent handles ErrorOccurred events, and onSourceSelected wraps its error in such an
 * event first. For each error, three breadcrumb lines are written before the throwable is
 * recorded, so the breadcrumbs are attached to that report.
 */
package analytics.tracking

import analytics2.AnalyticsEvent
import analytics2.EventListener
import analytics2.MediaSourceListener
import android.util.Log
import app.editor.telemetry.EditorStageNames
import app.editor.telemetry.ErrorCategories
import app.editor.telemetry.LogLevels
import app.editor.telemetry.SpliceError
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsLogger(
    private val crashlyticsLogger: FirebaseCrashlytics,
) : EventListener, MediaSourceListener {

    override fun onEvent(event: AnalyticsEvent) {
        if (event is AnalyticsEvent.ErrorOccurred) {
            // Only ErrorOccurred events reach Crashlytics; every other event is ignored.
            log(event.error)
        }
    }

    override fun onSourceSelected(error: SpliceError) {
        onEvent(AnalyticsEvent.ErrorOccurred(error = error))
    }

    private fun log(error: SpliceError) {
        with(crashlyticsLogger) {
            // The numeric severity, category and domain codes are turned into names before
            // logging.
            log("Severity: ${LogLevels.levelName(error.severity)}")
            log("Category: ${EditorStageNames.stageName(error.category)}")
            log("Domain: ${ErrorCategories.categoryName(error.domain)}")
        }
        with(crashlyticsLogger) {
            error.throwable.let {
                /* If throwable is null, show warning message in log and do nothing. */
                if (it == null) {
                    // A null throwable produces an Android warning instead of a recorded
                    // exception, so the breadcrumbs stay without a report.
                    Log.w(
                        "FirebaseCrashlytics",
                        "Crashlytics is ignoring a request to log a null exception.",
                        null,
                    )
                } else {
                    crashlyticsLogger.recordException(it)
                }

            }
        }
    }
}
