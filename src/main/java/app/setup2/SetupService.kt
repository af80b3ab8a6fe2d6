/*
 * Contract for app start-up services, with Holder as a global slot for the active instance.
 */
package app.setup2

import crash.CrashReporter
import app.push.PushTokenProvider

interface SetupService {

    fun setup()
    fun getCrashReporter(): CrashReporter?
    fun getAnalytics(): PushTokenProvider?

    object Holder {
        var implementation: SetupService? = null
    }
}
