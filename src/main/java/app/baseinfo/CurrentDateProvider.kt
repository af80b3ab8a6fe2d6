package app.baseinfo

import java.util.Date

/**
 * Provider of current date
 */
object CurrentDateProvider : () -> Date {

    /**
     * Gets the current date
     */
    override fun invoke(): Date {
        // A new Date on each call, so every call reads the current time.
        return Date()
    }
}
