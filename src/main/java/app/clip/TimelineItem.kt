/*
 * Common shape for timeline entries that have an id and a span in microseconds.
 */
package app.clip

sealed interface TimelineItem {
    val id: String
    val inPointMicros: Long
    val durationOnTimelineMicros: Long
    /**
     * An in point of 2_000_000 and a duration of 500_000 give 2_500_000.
     */
    val endMicros : Long
        get() = inPointMicros + durationOnTimelineMicros

    fun toTimelineItem(): Identifiable
}
