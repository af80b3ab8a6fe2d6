/*
 * Orders values by b.compareTo(a), opposite to natural order; reversed hands back
 * NaturalOrderComparator.
 */
package comparators

object ReverseOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrderComparator
}
