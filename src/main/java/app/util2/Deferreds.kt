package app.util2

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Waits, even inside a cancelled coroutine, until the deferred has its outcome.
 */
suspend fun awaitCompletion(deferred: Deferred<*>) {
    withContext(NonCancellable) { deferred.join() }
}
