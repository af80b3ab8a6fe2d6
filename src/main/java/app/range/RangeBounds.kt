package app.range

/**
 * Common read-only bounds for ranges; both ends are inclusive.
 */
interface RangeBounds<out T : Comparable<T>> {
    val start: T
    val endInclusive: T
}
