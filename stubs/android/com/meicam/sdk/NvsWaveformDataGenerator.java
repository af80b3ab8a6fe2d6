// Plain stand-in for the native video engine's NvsWaveformDataGenerator: keeps data, renders nothing.
package com.meicam.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Gives plain waveform data for an audio file: nothing is decoded. The duration is what the file
 * gives (or 5 s), the sample count assumes 44.1 kHz, and each group of samples gets a smooth
 * made-up level as a (max, min) pair, delivered on the main thread.
 */
public class NvsWaveformDataGenerator {
    private static final long SAMPLE_RATE = 44100L;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicLong nextTaskId = new AtomicLong(1L);
    private volatile WaveformDataCallback callback;

    /**
     * The data of a task: per group of samples a max and a min value, left and right channel.
     */
    public interface WaveformDataCallback {
        void onWaveformDataReady(long taskId, String audioFilePath, long audioFileSampleCount, long samplesPerGroup,
                                 float[] leftWaveformData, float[] rightWaveformData);

        void onWaveformDataGenerationFailed(long taskId, String audioFilePath, long failCode);
    }

    public void setWaveformDataCallback(WaveformDataCallback callback) {
        this.callback = callback;
    }

    /** Duration in microseconds. */
    public long getAudioFileDuration(String audioFilePath) {
        return NvsAVFileInfo.probe(audioFilePath).duration();
    }

    public long getAudioFileSampleCount(String audioFilePath) {
        return getAudioFileDuration(audioFilePath) * SAMPLE_RATE / 1_000_000L;
    }

    /**
     * Starts making the data for startTime..endTime (0 for endTime means to the end) and returns
     * the task id.
     */
    public long generateWaveformData(String audioFilePath, long samplesPerGroup, long startTime, long endTime,
                                     int flags) {
        long taskId = nextTaskId.getAndIncrement();
        Thread worker = new Thread(() -> {
            if (samplesPerGroup <= 0) {
                mainHandler.post(() -> {
                    WaveformDataCallback cb = callback;
                    if (cb != null) cb.onWaveformDataGenerationFailed(taskId, audioFilePath, 1L);
                });
                return;
            }
            long sampleCount = getAudioFileSampleCount(audioFilePath);
            long first = Math.max(0L, startTime) * SAMPLE_RATE / 1_000_000L;
            long last = endTime > 0 ? Math.min(sampleCount, endTime * SAMPLE_RATE / 1_000_000L) : sampleCount;
            long groups = Math.max(0L, (last - first + samplesPerGroup - 1) / samplesPerGroup);
            float[] left = new float[(int) Math.min(groups * 2, Integer.MAX_VALUE - 8)];
            float[] right = new float[left.length];
            for (int i = 0; i < left.length / 2; i++) {
                float level = 0.45f + 0.3f * (float) Math.sin(i * 0.37) + 0.15f * (float) Math.sin(i * 0.113 + 1.0);
                left[2 * i] = level;
                left[2 * i + 1] = -level;
                right[2 * i] = level;
                right[2 * i + 1] = -level;
            }
            mainHandler.post(() -> {
                WaveformDataCallback cb = callback;
                if (cb != null) cb.onWaveformDataReady(taskId, audioFilePath, sampleCount, samplesPerGroup, left, right);
            });
        }, "NvsWaveformDataGenerator-" + taskId);
        worker.setDaemon(true);
        worker.start();
        return taskId;
    }
}
