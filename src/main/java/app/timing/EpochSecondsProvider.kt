/*
 * Returns the current wall-clock time in seconds, so that 1500 ms becomes 1.5.
 */
package app.timing

import java.util.Date

object EpochSecondsProvider : () -> Double {
    override fun invoke(): Double = Date().time / 1000.0
}
