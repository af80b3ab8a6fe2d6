package time

/**
 * The current wall-clock time in seconds, the unit of the debug events' timestamps.
 */
object TimestampProvider : () -> Double {
    override fun invoke(): Double = System.currentTimeMillis() / 1000.0
}
