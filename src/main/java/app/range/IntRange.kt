/*
 * Int progression with step fixed at 1, exposed through RangeBounds with start and endInclusive
 * read from first and last.
 */
package app.range

class IntRange(
    start: Int,
    endInclusive: Int
) : IntProgression(
    first = start,
    last = endInclusive,
    step = 1
), RangeBounds<Int> {

    override val endInclusive: Int
        get() = last

    override fun equals(other: Any?): Boolean {
        if (other is IntRange) {
            return isEmpty()
                    && other.isEmpty() ||
                    first == other.first
                    && last == other.last
        }
        return false
    }

    override val start: Int
        get() = first

    override fun hashCode(): Int =
        if (isEmpty()) {
            -1
        } else {
            // Every empty range hashes to -1, matching equals, which treats all empty ranges as
            // equal.
            31 * first + last
        }

    /**
     * With step 1, emptiness reduces to first > last; EMPTY, 1..0, is the shared empty instance.
     */
    override fun isEmpty(): Boolean =
        first > last

    override fun toString(): String =
        "$first..$last"


    companion object {
        val EMPTY =
            IntRange(
                start = 1,
                endInclusive = 0
            )
    }
}
