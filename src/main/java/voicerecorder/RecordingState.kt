/*
 * States pushed to the collector of a started recording: error, limit reached with file path, or
 * elapsed time.
 */
package voicerecorder

import app.editor.telemetry.SpliceError

sealed class RecordingState {

    data class Error(val error: SpliceError) : RecordingState()
    data class MaxDurationReached(val recordingPath: String) : RecordingState()
    data class Progress(val recordedMicros: Long) : RecordingState()

}
