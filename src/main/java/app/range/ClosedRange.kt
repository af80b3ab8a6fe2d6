/*
 * Adds a bound comparison and an emptiness test to range bounds.
 */
package app.range

interface ClosedRange<T : Comparable<T>> : RangeBounds<T> {

    fun lessThanOrEquals(
        a: T,
        b: T
    ): Boolean

    fun isEmpty(): Boolean
}
