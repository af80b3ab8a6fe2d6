package backoff

/**
 * Delays that start at [initialDelayMs] and grow by [factor] on each call of [nextDelay], up to
 * [maxDelayMs]; [reset] starts over.
 */
class ExponentialBackoff(
    private val initialDelayMs: Long,
    private val maxDelayMs: Long,
    private val factor: Double,
) {
    private var currentDelayMs = initialDelayMs

    @Synchronized
    fun nextDelay(): Long {
        val delay = currentDelayMs
        currentDelayMs = (currentDelayMs * factor).toLong().coerceAtMost(maxDelayMs)
        return delay
    }

    @Synchronized
    fun reset() {
        currentDelayMs = initialDelayMs
    }
}
