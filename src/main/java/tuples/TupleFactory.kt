package tuples

/**
 * Builds pairs, the same as `first to second`.
 */
object TupleFactory {
    fun <A, B> pairOf(first: A, second: B): Pair<A, B> = Pair(first, second)
}
