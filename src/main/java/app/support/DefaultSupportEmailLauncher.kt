/*
 * Opens a support email from an Activity: launch reads the support address from AppConfiguration
 * and passes it, with the given subject, to CustomerSupport.sendEmail.
 */
package app.support

import android.app.Activity
import com.dormevan.splice.domain.AppConfiguration
import customersupport.CustomerSupport

class DefaultSupportEmailLauncher(
    private val appConfiguration: AppConfiguration,
    private val customerSupport: CustomerSupport,
) : SupportEmailLauncher {
    override fun launch(activity: Activity, subject: String) {
        val supportEmail = appConfiguration.supportEmail
        customerSupport.sendEmail(
            context = activity,
            addresses = listOf(supportEmail),
            title = subject,
        )
    }
}
