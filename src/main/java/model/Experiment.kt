package model

/**
 * A secret menu experiment as the user stands in it; name is the experiment id.
 */
sealed class Experiment {
    abstract val name: String

    fun label(): String = name

    /** Forced into a segment that exists; segments lists all of the experiment's segments. */
    data class SegmentWithDetails(
        val id: String,
        val segment: SegmentInfo,
        val allSegments: List<SegmentInfo>,
    ) : Experiment() {
        override val name: String get() = id
        val segments: List<SegmentInfo> get() = allSegments
    }

    /** Forced, but the experiment is no longer fetched. */
    data class ExcludedExperiment(
        val id: String,
        val segment: SegmentInfo,
    ) : Experiment() {
        override val name: String get() = id
    }

    /** Forced into a segment index the experiment does not have. */
    data class InvalidSegment(
        val id: String,
        val segment: SegmentInfo,
        val allSegments: List<SegmentInfo>,
    ) : Experiment() {
        override val name: String get() = id
        val segments: List<SegmentInfo> get() = allSegments
    }

    /** Fetched, with no forced segment. */
    data class NotSegmented(
        override val name: String,
        val segments: List<SegmentInfo>,
    ) : Experiment()
}
