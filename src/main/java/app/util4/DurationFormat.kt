package app.util4

import app.work.ValueNames.minutePattern
import app.work.ValueNames.numberPattern
import app.work.ValueNames.zeroPaddedPattern
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.HOURS
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.MINUTES
import java.util.concurrent.TimeUnit.SECONDS

/**
 * Formats the [duration] into a string of hours, minutes and seconds, leaving out the hours when they are zero.
 *
 * @param duration the duration to format.
 * @param timeUnit the units of the duration.
 * @param dateFormat the number format used for the parts, 1 by default.
 * @return the formatted string.
 */
fun formatDuration(duration: Long, timeUnit: TimeUnit, dateFormat: Int = 1): String {
  // The rounding step below keeps whole seconds and adds one only when the leftover exceeds 500
  // ms. For example 1500 ms gives 1 s and 1501 ms gives 2 s. Because the hours, minutes and
  // seconds are split from this rounded value, 59.6 s becomes "01:00" rather than "00:60".
  var durationSec = timeUnit.toMillis(duration)
  // Add extra second if the time is more than halfway.
  durationSec = MILLISECONDS.toSeconds(durationSec) + if (durationSec - SECONDS.toMillis(
      MILLISECONDS.toSeconds(durationSec)) > 500) 1 else 0
  val hours = SECONDS.toHours(durationSec)
  var remainder = durationSec - HOURS.toSeconds(hours)
  val minutes = SECONDS.toMinutes(remainder)
  remainder -= MINUTES.toSeconds(minutes)
  val mFormattedTime = StringBuilder()
  // Hours are written only when non-zero, using numberPattern(dateFormat). For example 3725 s
  // splits into 1 h, 2 min and 5 s.
  if (hours != 0L) {
    mFormattedTime.append(String.format(numberPattern(dateFormat), hours) + ":")
  }
  // When hours are shown, minutes are always padded to two digits so the parts line up after the
  // hour.
  if (minutes != 0L && hours != 0L) {
    mFormattedTime.append(String.format("%02d", minutes) + ":")
  } else if (minutes != 0L) {
    mFormattedTime.append(String.format(minutePattern(dateFormat), minutes) + ":")
  } else {
    // Zero minutes always print as "00:", with or without hours. For example 3605 s gives the
    // hours, then "00:", then the seconds.
    mFormattedTime.append("00:")
  }
  mFormattedTime.append(String.format(zeroPaddedPattern(dateFormat), remainder))
  return mFormattedTime.toString()
}
