/*
 * Renders a segment of a path between two offsets in seconds, reporting frames through
 * FrameCallback with microsecond times and an optional matrix.
 */
package media.api

interface SegmentRenderer {
    fun renderSegment(
        path: String,
        startTimeSeconds: Double,
        endTimeSeconds: Double,
        callback: FrameCallback
    )

    interface FrameCallback {
        fun onFrame(
            timeMicros: Long,
            sourceTimeMicros: Long,
            outputTimeMicros: Long,
            matrix: FloatArray?
        )
    }
}
