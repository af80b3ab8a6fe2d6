/*
 * Records AAC audio from the CAMCORDER audio source into a file whose path comes from the injected
 * source, and allows only one recording at a time. start fills the shared recording and
 * progressJob fields. It returns a flow of states fed by a ticker and by the recorder's listeners.
 * stop, cancel and the error path all end in releaseRecorder, which clears both fields so that a
 * later start can succeed.
 */
package voicerecorder

import android.media.MediaRecorder
import app.editor.telemetry.SpliceError
import base.functional.Either
import base.functional.getOrNull
import base.functional.runCatching
import base.functional.suspendEither
import app.util3.mapErrorWithMeta
import errors.toErrorInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import splice.sync.RemoteValueSource
import java.util.concurrent.TimeUnit

class VoiceRecorderImpl(
    private val fileRepository: RemoteValueSource,
) : VoiceRecorder {
    /**
     * Non-null only after a recorder has started; cleared by releaseRecorder.
     */
    private var recording: RecordInfo? = null

    private var progressJob: Job? = null

    override fun isRecording(): Boolean = recording != null

    override suspend fun cancel(): Either<SpliceError, Unit> = suspendEither {
        // If recorder.stop throws, the finally still releases it and saveName is skipped, so the
        // failure comes back as an Error. With nothing recording, only the trailing
        // releaseRecorder runs.
        recording?.let { (recorder, outputFilePath) ->
            try {
                recorder.stop()
            } finally {
                releaseRecorder()
            }

            fileRepository.saveName(outputFilePath)
        }

        releaseRecorder()
    }.mapErrorWithMeta(3, 2, 4)

    override suspend fun start(scope: CoroutineScope, maxDurationMicros: Long): Flow<RecordingState> {
        val recordingState = MutableStateFlow<RecordingState?>(null)
        // Captured before startWithCallbacks. When true, the start fails its one-at-a-time check,
        // and onStartError must leave the existing recording alone.
        val alreadyRecording = recording != null

        fun onMaxDurationReached(outputPath: String) {
            // Releases the recorder and cancels the ticker before the final state is published;
            // the result is not checked.
            this.stop()
            recordingState.value = RecordingState.MaxDurationReached(outputPath)
        }

        // Also wired as the recorder's error listener, so a failure during a started recording
        // (alreadyRecording false) releases it too.
        fun onStartError(error: SpliceError) {
            recordingState.value = RecordingState.Error(error)
            if (!alreadyRecording) {
                releaseRecorder()
            }
        }

        val startResult = startWithCallbacks(maxDurationMicros, ::onMaxDurationReached, ::onStartError)
        // startWithCallbacks has already pushed an Error state, so the returned flow emits it and
        // no ticker is launched.
        if (startResult is Either.Error<SpliceError>) {
            return recordingState.filterNotNull()
        }

        // Ticks about every 16 ms (1000 / 60 in integer math). For example, 2,500 ms after start
        // with a 2,000,000 µs limit, it emits Progress(2,000,000) rather than 2,500,000. It runs
        // until releaseRecorder cancels it or the scope ends.
        val progressUpdater = scope.launch {
            while (true) {
                recording?.let { recording ->
                    val elapsedMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis() - recording.startedAtMillis)
                    recordingState.value = RecordingState.Progress(elapsedMicros.coerceAtMost(recording.maxRecordDurationMicros))
                }

                delay(1000 / 60)
            }
        }
        progressUpdater.start()
        progressJob = progressUpdater

        // filterNotNull hides the initial null; as a StateFlow, a slow collector sees only the
        // latest state.
        return recordingState.filterNotNull()
    }

    override fun stop(): Either<SpliceError, String> = base.functional.runCatching {
        // Fails with an Error if nothing is recording. The recorder is released even when its stop
        // throws, so the path is returned only on success.
        val (recorder, outputFilePath) = checkNotNull(recording) {
            "Recorder not initialized."
        }

        try {
            recorder.stop()
        } finally {
            releaseRecorder()
        }
        outputFilePath
    }.mapErrorWithMeta(3, 2, 4)

    private suspend fun startWithCallbacks(
        maxDurationMicros: Long,
        onMaxDurationReached: (String) -> Unit,
        onStartError: (SpliceError) -> Unit,
    ): Either<SpliceError, Unit> {
        val result = suspendEither {
            // An existing recording makes this fail, and the caller's alreadyRecording flag keeps
            // it from being released.
            check(recording == null) {
                "Recorder can only record one file at a time."
            }

            // A missing value fails the start before any MediaRecorder is created.
            val outputFilePath = checkNotNull(fileRepository.fetchValue().getOrNull())

            val recorder = MediaRecorder()
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setAudioEncodingBitRate(705600)
            recorder.setAudioSamplingRate(44100)
            recorder.setOutputFile(outputFilePath)
            // MediaRecorder takes milliseconds, so for example 60,000,000 µs becomes 60,000.
            recorder.setMaxDuration(TimeUnit.MICROSECONDS.toMillis(maxDurationMicros).toInt())
            // recording is not set yet, so releaseRecorder could not reach this recorder; it is
            // released here instead.
            try {
                recorder.prepare()
                recorder.start()
            } catch (e: Throwable) {
                recorder.release()
                throw e
            }

            recorder.setOnInfoListener(MaxDurationListener(onMaxDurationReached, outputFilePath))
            recorder.setOnErrorListener(ErrorListener(onStartError))

            // Set last, so isRecording turns true only for a recorder that has started.
            recording = RecordInfo(
                recorder = recorder,
                outputFilePath = outputFilePath,
                startedAtMillis = System.currentTimeMillis(),
                maxRecordDurationMicros = maxDurationMicros
            )
        }.mapErrorWithMeta(3, 2, 4)

        // Report a failed start through the error callback.
        if (result is Either.Error<SpliceError>) {
            onStartError(result.error)
        }

        return result
    }

    private fun releaseRecorder() {
        // A second call finds both fields null and does nothing.
        recording?.recorder?.release()
        recording = null
        progressJob?.cancel()
        progressJob = null
    }

    private class ErrorListener(
        private val onStartError: (SpliceError) -> Unit
    ) : MediaRecorder.OnErrorListener {
        override fun onError(mr: MediaRecorder?, what: Int, extra: Int) {
            // Puts both codes in the cause and replaces the error's message with a fixed text.
            onStartError(
                Throwable("${messageFor(what)} + ${messageFor(extra)}")
                    .toErrorInfo()
                    .copy(message = "Voice recording failed.")
            )
        }

        // Names the MediaRecorder error codes; other codes are shown as their number.
        private fun messageFor(code: Int): String = when (code) {
            MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN -> "MEDIA_RECORDER_ERROR_UNKNOWN"
            MediaRecorder.MEDIA_ERROR_SERVER_DIED -> "MEDIA_ERROR_SERVER_DIED"
            else -> code.toString()
        }
    }

    private class MaxDurationListener(
        private val onMaxDurationReached: (String) -> Unit,
        private val outputFilePath: String
    ) : MediaRecorder.OnInfoListener {
        override fun onInfo(mr: MediaRecorder?, what: Int, extra: Int) {
            when (what) {
                // Other info codes are ignored.
                MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED -> onMaxDurationReached(outputFilePath)
            }
        }
    }

    companion object {
    }
}
