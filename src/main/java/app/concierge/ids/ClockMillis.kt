/*
 * Supplies the current wall-clock time in epoch milliseconds as a function.
 */
package app.concierge.ids

import java.util.Date

internal object ClockMillis : () -> Long {
    override fun invoke(): Long {
        return Date().time
    }
}
