package events

/**
 * A timer that gives the delay to wait for an input: [measure] returns the next delay and grows it
 * on each call, [trigger] resets it to its start.
 */
interface Event<T> {
    fun trigger()
    fun measure(input: T): Long
}
