/*
 * Float counterpart of ClosedDoubleRange without a contains check; all empty ranges are equal and
 * share the hash -1.
 */
package app.range

class ClosedFloatRange(
    override val start: Float,
    override val endInclusive: Float
) :
    ClosedRange<Float> {

    override fun lessThanOrEquals(
        a: Float,
        b: Float
    ): Boolean =
        a <= b

    override fun equals(
        other: Any?
    ): Boolean {
        if (other is ClosedFloatRange) {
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
            // A non-empty range mixes both bounds, while every empty range returns -1 so the hash
            // agrees with equals.
            31 * start.hashCode() + endInclusive.hashCode()
        }

    /**
     * Reversed bounds such as 2f..1f make the range empty.
     */
    override fun isEmpty(): Boolean =
        !lessThanOrEquals(
            a = start,
            b = endInclusive
        )


    override fun toString(): String =
        "$start..$endInclusive"

}
