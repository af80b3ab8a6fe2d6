/*
 * Decides whether a string points to readable media, working on the IO dispatcher. It tries the
 * string first as a content URI and then as a plain file path, and returns true as soon as one
 * check succeeds.
 */
package app.media.uri

import android.content.Context
import kotlinx.coroutines.withContext
import splice.data.EntryChecker
import base.functional.getOrNull
import base.functional.runCatching
import concurrency.Dispatchers

class MediaUriRepository(
    val context: Context,
    val dispatcherProvider: Dispatchers,
) : EntryChecker {
    override suspend fun contains(uriString: String): Boolean = withContext(
        dispatcherProvider.io(),
    ) {
        val contentUriAvailableResult = runCatching(ContentUriAvailabilityCheck(this@MediaUriRepository, uriString))
        val contentAvailable = contentUriAvailableResult.getOrNull()
        // A null result means the check produced no value, so only an explicit true ends the
        // lookup early.
        if (contentAvailable != null && contentAvailable) {
            return@withContext true
        }

        // Fall back to treating the string as a plain file path
        val fileUriCheck = runCatching(FileExistsCheck(uriString))
        val fileAvailable = fileUriCheck.getOrNull()
        if (fileAvailable == true) {
            return@withContext true
        }

        // Both checks failed or did not report true.
        return@withContext false
    }
}
