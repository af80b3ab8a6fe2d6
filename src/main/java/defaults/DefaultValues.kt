package defaults

/**
 * The debug-event sampling rate used when nothing else is configured: every event is kept.
 */
fun defaultValue(): Double = 1.0
