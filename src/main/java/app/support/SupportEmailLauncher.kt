/*
 * Contract for opening a support email with a given subject from an Activity.
 */
package app.support

import android.app.Activity

interface SupportEmailLauncher {
    fun launch(activity: Activity, subject: String)
}
