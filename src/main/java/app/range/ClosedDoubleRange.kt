/*
 * Closed range of doubles in which all empty ranges count as one value for equality and hashing.
 */
package app.range

class ClosedDoubleRange(
    override val start: Double,
    override val endInclusive: Double
) :
    ClosedRange<Double> {

    fun contains(
        value: Double
    ): Boolean =
        value >= start &&
                value <= endInclusive

    override fun lessThanOrEquals(
        a: Double,
        b: Double
    ): Boolean =
        a <= b

    override fun equals(
        other: Any?
    ): Boolean {
        if (other is ClosedDoubleRange) {
            // Any two empty ranges are equal whatever their bounds, so 3.0..1.0 equals 5.0..2.0;
            // otherwise both bounds must match.
            return isEmpty() &&
                    other.isEmpty() ||
                    start == other.start && endInclusive == other.endInclusive
        }
        return false
    }

    override fun hashCode(): Int =
        if (isEmpty()) {
            -1
        } else {
            31 * start.hashCode() + endInclusive.hashCode()
        }

    /**
     * A NaN bound makes the comparison false, so such a range is empty.
     */
    override fun isEmpty(): Boolean =
        !lessThanOrEquals(
            a = this.start,
            b = this.endInclusive
        )


    override fun toString(): String =
        "$start..$endInclusive"

}
