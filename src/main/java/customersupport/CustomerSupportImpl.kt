package customersupport

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Starts a mailto intent: the tags go on the subject line after the title, so support can sort
 * the request.
 */
class CustomerSupportImpl : CustomerSupport {
    override fun sendEmail(
        context: Context,
        addresses: List<String>,
        tags: List<String>,
        message: String,
        title: String
    ) {
        val subject = (listOf(title) + tags.map { "[$it]" }).filter { it.isNotEmpty() }.joinToString(" ")
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, addresses.toTypedArray())
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, message)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
