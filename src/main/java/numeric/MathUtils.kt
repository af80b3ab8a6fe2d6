package numeric

object MathUtils {
    /**
     * True when value lies in range, both ends included.
     */
    @JvmStatic
    fun isWithin(range: ClosedFloatingPointRange<Double>, value: Float): Boolean =
        value.toDouble() in range
}
