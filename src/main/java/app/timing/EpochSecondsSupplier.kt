/*
 * Returns the current wall-clock time in fractional seconds, so that 2250 ms becomes 2.25.
 */
package app.timing

import java.util.Date

object EpochSecondsSupplier : () -> Double {
    override fun invoke(): Double = Date().time / 1000.0
}
