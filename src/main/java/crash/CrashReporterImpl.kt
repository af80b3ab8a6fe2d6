package crash

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Crash reporting through Crashlytics; made only when crash reporting is enabled in the settings.
 */
class CrashReporterImpl(context: Context) : CrashReporter {
    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
}
