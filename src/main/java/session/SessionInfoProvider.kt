package session

/**
 * The send time, in seconds, stamped on each packet of debug events uploaded in this session.
 */
object SessionInfoProvider : () -> Double {
    override fun invoke(): Double = System.currentTimeMillis() / 1000.0
}
