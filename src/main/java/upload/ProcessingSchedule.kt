package upload

import backoff.ExponentialBackoff
import events.Event

/**
 * The delays of the upload daemon: after a pass that failed, the next backoff delay; after a
 * pass that went through, the regular [intervalMs] (and the backoff starts over).
 */
class ProcessingSchedule(
    private val intervalMs: Long,
    private val backoff: ExponentialBackoff,
) : Event<Boolean> {
    override fun trigger() = backoff.reset()

    override fun measure(input: Boolean): Long {
        if (input) return backoff.nextDelay()
        backoff.reset()
        return intervalMs
    }
}
