/*
 * Gives the current wall-clock time in epoch milliseconds as an injectable function, read fresh on
 * every call.
 */
package app.device.ids

import java.util.Date

object CurrentTimeProvider : () -> Long {

    override fun invoke(): Long {
        return Date().time
    }
}
