package customersupport

import android.content.Context

/**
 * Opens an email to support in the user's mail app.
 */
interface CustomerSupport {
    fun sendEmail(
        context: Context,
        addresses: List<String>,
        tags: List<String> = emptyList(),
        message: String = "",
        title: String = ""
    )
}
