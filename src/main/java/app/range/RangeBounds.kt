/*
 * Start and inclusive end shared by the range and progression types.
 */
package app.range

interface RangeBounds<T : Comparable<T>> {
    val start: T
    val endInclusive: T
}
