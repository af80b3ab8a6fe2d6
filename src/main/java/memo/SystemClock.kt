/*
 * Supplies the Clock's time as system wall-clock milliseconds since the epoch.
 */
package memo

object SystemClock : Clock {
  override fun now(): Long {
    return System.currentTimeMillis()
  }
}
