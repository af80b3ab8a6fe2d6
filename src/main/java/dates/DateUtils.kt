package dates

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Date conversions for stored timestamps.
 */
object DateUtils {
    /**
     * The date as whole days since the epoch (UTC); the review request limits are counted in days.
     */
    fun toTimestamp(date: Date): Int = TimeUnit.MILLISECONDS.toDays(date.time).toInt()
}
