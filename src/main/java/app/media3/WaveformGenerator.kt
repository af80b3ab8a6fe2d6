package app.media3

import com.meicam.sdk.NvsWaveformDataGenerator
import media.api.SegmentRenderer
import media.api.SegmentRenderer.FrameCallback

/**
 * Generates a waveform for an audio segment.
 *
 * The generator avoids re-generating the waveform on every call if the
 * density level of the waveform hasn't changed; in that case the last
 * generated data is delivered again.
 *
 * The density level is derived from the ratio between the total duration
 * and the segment length.
 */
class WaveformGenerator(
    private val waveformDataGenerator: NvsWaveformDataGenerator,
) : SegmentRenderer, NvsWaveformDataGenerator.WaveformDataCallback {

    private var waveform: FloatArray? = null
    private var density: Int? = null
    private var startTime: Long = 0L
    private var endTime: Long = 0L
    private var duration: Long = 0L
    private var callback: FrameCallback? = null

    companion object {
        /** Samples per waveform value, multiplied by the density level. */
        private const val WAVEFORM_SAMPLES_PER_BAR = 1470L
    }

    init {
        // Every result from this generator is routed to this instance's callbacks.
        waveformDataGenerator.setWaveformDataCallback(this)
    }

    override fun renderSegment(
        sourceFilePath: String,
        segmentLength: Double,
        totalDuration: Double,
        frameCallback: FrameCallback,
    ) {
        // Replaced on every call, so an in-flight result is delivered to the latest frameCallback.
        callback = frameCallback

        // Determine the density based on the segment's proportion of the total duration.
        val density = (totalDuration / segmentLength).let {
            // Example with totalDuration 10: segment 4 gives ratio 2.5 and density 1, segment 2
            // gives 5 and density 3, segment 1 gives 10 and density 6. A zero segment length gives
            // an infinite ratio, so density 6.
            when {
                it < 3f -> 1
                it < 6f -> 3
                else -> 6
            }
        }

        // Generate the waveform data only if the density level has changed,
        // or the waveform is not generated yet.
        val shouldGenerateFrame = this.density == null || density != this.density

        if (shouldGenerateFrame) {
            this.density = density

            // Density was just assigned, so this never returns; density 3 gives 4410 samples per
            // bar.
            val nSamplePerWaveformBar = this.density?.times(WAVEFORM_SAMPLES_PER_BAR) ?: return
            val duration = waveformDataGenerator.getAudioFileDuration(sourceFilePath)
            val nbSamples = waveformDataGenerator.getAudioFileSampleCount(sourceFilePath)

            if (duration > 0 && nbSamples > 0) {
                this.duration = duration
                // Request async waveform generation.
                waveformDataGenerator.generateWaveformData(sourceFilePath, nSamplePerWaveformBar, 0, 0, 0)
            } else {
                this.density = null
            }
        } else {
            // Replays the cached result, whose waveform stays null until the first request has
            // answered.
            callback?.onFrame(startTime, endTime, duration, waveform)
        }
    }

    override fun onWaveformDataReady(
        taskId: Long,
        audioFilePath: String,
        startTime: Long,
        endTime: Long,
        waveformDataLeft: FloatArray?,
        waveformDataRight: FloatArray?,
    ) {
        this.startTime = startTime
        this.endTime = endTime
        // Only the left channel is kept and replayed.
        this.waveform = waveformDataLeft
        callback?.onFrame(startTime, endTime, duration, waveformDataLeft)
    }

    override fun onWaveformDataGenerationFailed(taskId: Long, audioFilePath: String, failCode: Long) {
        density = null
    }
}
