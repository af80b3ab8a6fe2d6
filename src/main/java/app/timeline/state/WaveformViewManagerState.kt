package app.timeline.state

/**
 * Immutable manager state for a waveform view
 */
data class WaveformViewManagerState(
    val sourceFilePath: String,
    val trimInPoint: Micros,
    val trimOutPoint: Micros,
    val speed: Double,
    val zoomLevel: Double
) {
}
