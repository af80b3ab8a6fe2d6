/*
 * Builds the tracking, push-token and crash-reporting services at construction, the latter two
 * only when their configs are enabled. It then registers itself in SetupService.Holder. setup()
 * starts the tracker and forwards push tokens to it.
 */
package app.setup2

import app.adjust.AdjustTracker
import adjust.TrackerApi
import android.content.Context
import crash.CrashReporter
import crash.CrashReporterImpl
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.push.FirebaseFCMImpl
import app.push.PushTokenProvider
import com.google.firebase.FirebaseApp

class TheirsImpl(
    context: Context,
    private val config: SetupDependencies
) : SetupService {

    private var tracker: TrackerApi? = null
    private var analytics: PushTokenProvider? = null
    private var crashReporter: CrashReporter? = null

    init {
        tracker = AdjustTracker(context, config.createConfig())
        FirebaseApp.initializeApp(context)

        if (config.createEventTracker().enabled) {
            analytics = FirebaseFCMImpl(context, config.createEventTracker())
        }
        if (config.createSettings().enabled) {
            crashReporter = CrashReporterImpl(context)
        }

        // Assigned last, after every field is set, so readers of Holder see a fully built
        // instance.
        SetupService.Holder.implementation = this
    }

    override fun setup() {
        tracker?.setup()
        analytics?.let {
            // Each setup() call launches another unscoped collector that pushes every emitted
            // token to the tracker.
            GlobalScope.launch {
                it.getTokenState().collect { token ->
                    tracker?.updateFcmToken(token)
                }
            }
        }
    }

    override fun getCrashReporter(): CrashReporter? {
        return crashReporter
    }

    override fun getAnalytics(): PushTokenProvider? {
        return analytics
    }
}
