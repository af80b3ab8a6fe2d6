/*
 * Returns a freshly created Date, the current moment, on each call.
 */
package analytics

import java.util.Date

internal object CurrentDateSupplier : () -> Date {
    override fun invoke() = Date()
}
