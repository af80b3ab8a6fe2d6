/*
 * Walks a long progression by adding step repeatedly and stops once it has returned the final
 * element.
 */
package app.range

internal class LongProgressionIterator(
    first: Long,
    last: Long,
    private val step: Long
) :
    LongIterator() {
    private val finalElement: Long =
        last
    private var hasNext =
        if (step > 0) {
            first <= last
        } else {
            first >= last
        }
    /**
     * For an empty progression next starts at last, so the first nextLong matches finalElement and
     * throws.
     */
    private var next: Long =
        if (!hasNext) {
            last
        } else {
            first
        }

    override fun hasNext(): Boolean =
        hasNext

    override fun nextLong(): Long {
        val value = next
        // Stopping on equality needs last to be reachable from first in whole steps; after the
        // final element, hasNext turns false.
        if (value == finalElement) {
            if (!hasNext) {
                throw NoSuchElementException()
            }
            hasNext = false
        } else {
            next = step + value
        }
        return value
    }
}
