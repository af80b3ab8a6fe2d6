/*
 * Orders pairs by their nullable Int first value, with null sorting before any number.
 */
package app.timeline2

import java.util.Comparator

class PairIndexComparator<T>: Comparator<Pair<Int?, T>> {

    override fun compare(pair1: Pair<Int?, T>?, pair2: Pair<Int?, T>?): Int {
        return compareValues(pair1!!.first, pair2!!.first)
    }
}
