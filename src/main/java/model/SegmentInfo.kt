package model

/**
 * One segment of a secret menu experiment: its index in the experiment and its name.
 */
data class SegmentInfo(
    val id: Int,
    val name: String,
    val description: String? = null,
)
