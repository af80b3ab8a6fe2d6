package z3

import kotlinx.coroutines.delay

/**
 * Runs [action] until [shouldRetry] accepts its result or [maxRetries] further attempts have run,
 * waiting [initialDelay] ms before the first retry and twice as long before each next one; returns
 * the last result.
 */
suspend fun <T> retryWithBackoff(
    maxRetries: Int,
    initialDelay: Long,
    action: suspend () -> T,
    shouldRetry: (T) -> Boolean,
): T {
    var result = action()
    var wait = initialDelay
    var attempt = 0
    while (!shouldRetry(result) && attempt < maxRetries) {
        delay(wait)
        wait *= 2
        attempt++
        result = action()
    }
    return result
}
