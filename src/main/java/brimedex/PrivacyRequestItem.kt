/*
 * Menu entry that asks CustomerSupport to send an email built from localized privacy-request
 * strings, with the recipient and tag taken from the provider lambdas.
 */
package brimedex

import android.content.Context
import app.brimedex.BrimeDexItem
import com.splice.video.editor.R
import customersupport.CustomerSupport

class PrivacyRequestItem(
    private val context: Context,
    private val emailProvider: () -> String,
    private val idProvider: () -> String,
    private val customerSupport: CustomerSupport,
) : BrimeDexItem("✉️ ${context.getString(R.string.privacy_request_title)}") {
  override fun onSelected() {
    // Both providers are called on every selection, so the current address and id are used rather
    // than values captured at construction.
    customerSupport.sendEmail(
        context = context,
        addresses = listOf(emailProvider()),
        tags = listOf(idProvider()),
        message = context.getString(R.string.privacy_request_email_message),
        title = context.getString(R.string.privacy_request_title),
    )
  }
}
