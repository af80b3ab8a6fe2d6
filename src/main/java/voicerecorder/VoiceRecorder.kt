package voicerecorder

import app.editor.telemetry.SpliceError
import base.functional.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * A voice recorder that encodes audio to AAC and writes it to a file.
 *
 * Recording a file:
 *
 * ```
 * > recorder.start(scope, maxDurationMicros)
 * ...
 * > recorder.stop()
 * ```
 *
 * Ending the recording returns the path of the recorded file.
 *
 * Cancelling a recording:
 * ```
 * > recorder.cancel()
 * ```
 */
interface VoiceRecorder {

    /**
     * Reports whether a recording is active.
     */
    fun isRecording(): Boolean

    suspend fun cancel(): Either<SpliceError, Unit>

    /**
     * The returned flow emits progress until the limit is hit. It reports a start failure as an
     * Error state instead of throwing.
     */
    suspend fun start(scope: CoroutineScope, maxDurationMicros: Long): Flow<RecordingState>

    /**
     * Stops the recording and keeps the file.
     *
     * @return The path of the recorded file, or an error.
     */
    fun stop(): Either<SpliceError, String>
}
