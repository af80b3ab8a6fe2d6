/*
 * Optional in and out trim points, both counted in microseconds.
 */
package columns

data class TrimPointsColumns(
    @JvmField val inPointMicros: Long?,
    @JvmField val outPointMicros: Long?
)
