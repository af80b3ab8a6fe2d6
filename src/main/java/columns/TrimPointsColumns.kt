package columns

/**
 * Either trim point may be null independently of the other.
 */
data class TrimPointsColumns(
    val inPointMicros: Long?,
    val outPointMicros: Long?
)
