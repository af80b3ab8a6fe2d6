/*
 * Describes two update schedules: fixed-interval polling, or on-demand with a default delay,
 * backoff bounds and a multiplier, all defaulting to zero.
 */
package app.ramen

sealed class PollingStrategy {
    data class Polling(val delayBetweenPollsInMillis: Long) : PollingStrategy()
    data class OnDemand(
        val defaultDelayInMillis: Long = 0,
        val initialBackoffDelayInMillis: Long = 0,
        val maxBackoffDelayInMillis: Long = 0,
        val backoffMultiplier: Double = 0.0
    ) : PollingStrategy()
}
