/*
 * Orders clip tile descriptions by in-point in microseconds, earliest first; equal in-points
 * compare equal.
 */
package app.timeline.clips

import app.timeline.state.ClipTileDescription

internal class StartTimeComparator<T> : Comparator<ClipTileDescription> {
    override fun compare(o1: ClipTileDescription, o2: ClipTileDescription) =
        compareValues(o1.inPointMicros, o2.inPointMicros)
}
