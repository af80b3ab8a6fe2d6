/*
 * Translates integer streaming-engine states into VeltatixContextWrapper.PlaybackState values and
 * passes each one to the listener. Codes 0 through 5 map in order to the enum constants. Any other
 * code is logged as a warning and reported as STOPPED.
 */
package app.veltatix

import android.util.Log
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline

class StreamingStateCallback(
    private val stateListener: (VeltatixContextWrapper.PlaybackState) -> Unit,
) : NvsStreamingContext.StreamingEngineCallback {

    override fun onStreamingEngineStateChanged(state: Int) {
        val playbackState = when (state) {
            0 -> VeltatixContextWrapper.PlaybackState.STOPPED
            1 -> VeltatixContextWrapper.PlaybackState.CAPTURE_PREVIEW
            2 -> VeltatixContextWrapper.PlaybackState.CAPTURE_RECORDING
            3 -> VeltatixContextWrapper.PlaybackState.PLAYING
            4 -> VeltatixContextWrapper.PlaybackState.SEEKING
            5 -> VeltatixContextWrapper.PlaybackState.COMPILING
            else -> {
                Log.w("VeltatixContextWrapper", "unhandled StreamingEngineState: $state")
                // Unknown states are reported as stopped.
                VeltatixContextWrapper.PlaybackState.STOPPED
            }
        }
        // The listener is called for every state change, unknown codes included.
        stateListener(playbackState)
    }

    /**
     * First-frame notifications are ignored.
     */
    override fun onFirstVideoFramePresented(timeline: NvsTimeline?) {
    }
}
