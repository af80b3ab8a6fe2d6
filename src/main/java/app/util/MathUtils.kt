package app.util

object MathUtils {
    /**
     * True when value lies from start up to end; end itself counts only when endInclusive.
     */
    @JvmStatic
    fun isInRange(value: Long, start: Long, end: Long, endInclusive: Boolean): Boolean =
        value >= start && if (endInclusive) value <= end else value < end
}
