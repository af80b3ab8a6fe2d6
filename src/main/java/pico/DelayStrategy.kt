package pico

import events.Event

/**
 * Defines strategies for delaying requests.
 */
internal sealed class DelayStrategy {

    /**
     * The delay strategy is polling, with a fixed delay between two consecutive polls.
     *
     * @param delayBetweenPollsInMillis The time delay between two consecutive polls.
     */
    data class Polling(val delayBetweenPollsInMillis: Long) : DelayStrategy()

    /**
     * The delay strategy is on demand.
     *
     * @param defaultDelayInMillis The delay by default.
     * @param networkErrorDelayProvider Provides the delay used after a network error.
     */
    data class OnDemand(
        val defaultDelayInMillis: Long,
        val networkErrorDelayProvider: Event<Unit>
    ) : DelayStrategy()
}
