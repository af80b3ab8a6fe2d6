/*
 * Holds waveform samples plus the index range, spacing, offset and draw direction.
 */
package app.timeline.state

data class WaveformUIModel(
    val waveformData: List<Float>,
    val startIndex: Int,
    val endIndex: Int,
    val pixelsPerPoint: Float?,
    val offset: Float,
    val reverseRender: Boolean,
)
