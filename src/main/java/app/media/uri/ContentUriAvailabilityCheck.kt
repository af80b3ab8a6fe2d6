/*
 * Checks a content URI by opening a stream through the resolver and closing it, returning true
 * unless opening throws.
 */
package app.media.uri

import android.net.Uri

class ContentUriAvailabilityCheck(
    private val repository: MediaUriRepository,
    private val uriString: String,
) : () -> Boolean {
    override fun invoke(): Boolean {
        repository.context.contentResolver
            .openInputStream(Uri.parse(uriString))
            ?.close()
        return true
    }
}
