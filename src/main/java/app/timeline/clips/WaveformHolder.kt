package app.timeline.clips

import app.timeline.state.WaveformViewManagerState
import com.dormevan.splice.common.ui.timeline.ui.WaveformView
import media.api.SegmentRenderer

/**
 * Holds the waveform view and its clip state for a waveform data generator
 */
class WaveformHolder(
    val waveformDataGenerator: SegmentRenderer,
) {
    /**
     * Both stay null until bound; the callback renders nothing while view is null.
     */
    var view: WaveformView? = null
    var clip: WaveformViewManagerState? = null
}
