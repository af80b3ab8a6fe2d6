/*
 * Long progression with step fixed at 1, exposed through RangeBounds with start and endInclusive
 * read from first and last.
 */
package app.range

class LongRange(
    start: Long,
    endInclusive: Long
) : LongProgression(
    first = start,
    last = endInclusive,
    step = 1L
), RangeBounds<Long> {

    override val endInclusive: Long
        get() = last

    override val start: Long
        get() = first

    override fun toString(): String =
        "$first..$last"

    /**
     * Each bound is folded to 32 bits by xoring its high half into its low half, then mixed with
     * multiplier 31 and truncated to Int; empty ranges give -1.
     */
    override fun hashCode(): Int =
        if (isEmpty()) {
            -1
        } else {
            (31 * (first xor first.ushr(bitCount = 32)) +
                    (last xor last.ushr(bitCount = 32)))
                .toInt()
        }

    override fun equals(other: Any?): Boolean {
        if (other is LongRange) {
            return isEmpty() &&
                    other.isEmpty() ||
                    first == other.first &&
                    last == other.last
        }
        return false
    }

    /**
     * EMPTY, 1..0, is empty by this test.
     */
    override fun isEmpty(): Boolean =
        first > last

    companion object {
        val EMPTY =
            LongRange(
                start = 1L,
                endInclusive = 0L
            )
    }
}
