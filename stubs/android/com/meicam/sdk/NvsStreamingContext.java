// Plain stand-in for the native video engine's NvsStreamingContext: keeps data, renders nothing.
package com.meicam.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The engine: makes timelines, plays them (a main-thread Handler moves the position with the
 * clock and reports it), seeks, grabs plain black frames and "compiles" by reporting progress
 * and writing a small placeholder file. Callbacks arrive on the main thread. No licence is read
 * or checked.
 */
public class NvsStreamingContext {
    static final int STATE_STOPPED = 0;
    static final int STATE_PLAYBACK = 3;
    static final int STATE_SEEKING = 4;
    static final int STATE_COMPILE = 5;

    private static final long TICK_MS = 40L;
    private static final int COMPILE_STEPS = 10;
    /** Three seconds in all (on a worker thread, as a conversion), so that a running compile can be seen and cancelled. */
    private static final long COMPILE_STEP_MS = 300L;

    private static NvsStreamingContext instance;
    private static Context appContext;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<NvsTimeline> timelines = new ArrayList<>();
    private final Hashtable<String, Object> compileConfigurations = new Hashtable<>();
    private volatile StreamingEngineCallback streamingEngineCallback;
    private volatile PlaybackCallback playbackCallback;
    private volatile PlaybackCallback2 playbackCallback2;
    private volatile SeekingCallback seekingCallback;
    private volatile CompileCallback compileCallback;
    private volatile CompileCallback2 compileCallback2;
    private boolean defaultCaptionFade = true;

    private int state = STATE_STOPPED;
    /** Bumped whenever playback or compiling starts or stops, so stale ticks do nothing. */
    private int session;
    private NvsTimeline activeTimeline;
    private long playStart;
    private long playEnd;
    private long playClock;

    /** Called when the engine state changes and when the first frame of a playback is out. */
    public interface StreamingEngineCallback {
        void onStreamingEngineStateChanged(int state);

        void onFirstVideoFramePresented(NvsTimeline timeline);
    }

    /** Called when playback has preloaded, is stopped, or reaches its end. */
    public interface PlaybackCallback {
        void onPlaybackPreloadingCompletion(NvsTimeline timeline);

        void onPlaybackStopped(NvsTimeline timeline);

        void onPlaybackEOF(NvsTimeline timeline);
    }

    /** Called with the position, in microseconds, as playback moves. */
    public interface PlaybackCallback2 {
        void onPlaybackTimelinePosition(NvsTimeline timeline, long position);
    }

    /** Called with the position a seek reached. */
    public interface SeekingCallback {
        void onSeekingTimelinePosition(NvsTimeline timeline, long position);
    }

    /** Called as a compile progresses (percent), finishes or fails (a cancel counts as failed). */
    public interface CompileCallback {
        void onCompileProgress(NvsTimeline timeline, int progress);

        void onCompileFinished(NvsTimeline timeline);

        void onCompileFailed(NvsTimeline timeline);
    }

    /** Called once when a compile ends, telling whether it was cancelled. */
    public interface CompileCallback2 {
        void onCompileCompleted(NvsTimeline timeline, boolean isCanceled);
    }

    private NvsStreamingContext() {
    }

    /**
     * Makes the shared context on first call; the licence path is ignored and nothing is
     * verified.
     */
    public static synchronized NvsStreamingContext init(Context context, String sdkLicenseFilePath, int flags) {
        if (instance == null) {
            if (context != null) {
                Context app = context.getApplicationContext();
                appContext = app != null ? app : context;
            }
            instance = new NvsStreamingContext();
        }
        return instance;
    }

    /** The shared context, or null before init. */
    public static synchronized NvsStreamingContext getInstance() {
        return instance;
    }

    static synchronized Context appContext() {
        return appContext;
    }

    /** A second, independent context of its own timelines and callbacks. */
    public NvsStreamingContext createAuxiliaryStreamingContext(int flags) {
        return new NvsStreamingContext();
    }

    public synchronized NvsTimeline createTimeline(NvsVideoResolution videoEditRes, NvsRational videoFps,
                                                   NvsAudioResolution audioEditRes, int flags) {
        NvsVideoResolution video = new NvsVideoResolution();
        video.imageWidth = videoEditRes != null && videoEditRes.imageWidth > 0 ? videoEditRes.imageWidth : NvsAVFileInfo.DEFAULT_WIDTH;
        video.imageHeight = videoEditRes != null && videoEditRes.imageHeight > 0 ? videoEditRes.imageHeight : NvsAVFileInfo.DEFAULT_HEIGHT;
        if (videoEditRes != null && videoEditRes.imagePAR != null) {
            video.imagePAR = new NvsRational(videoEditRes.imagePAR.num, videoEditRes.imagePAR.den);
        }
        NvsRational fps = videoFps != null ? new NvsRational(videoFps.num, videoFps.den) : new NvsRational(30, 1);
        NvsAudioResolution audio = new NvsAudioResolution();
        audio.sampleRate = audioEditRes != null ? audioEditRes.sampleRate : 44100;
        audio.channelCount = audioEditRes != null ? audioEditRes.channelCount : 2;
        NvsTimeline timeline = new NvsTimeline(video, fps, audio);
        timelines.add(timeline);
        return timeline;
    }

    /**
     * Forgets the timeline, stopping whatever plays or compiles it. False if it is not one of
     * this context's.
     */
    public boolean removeTimeline(NvsTimeline timeline) {
        synchronized (this) {
            if (timeline == null || !timelines.contains(timeline)) return false;
        }
        if (activeTimeline() == timeline) {
            stop(0);
        }
        synchronized (this) {
            return timelines.remove(timeline);
        }
    }

    public void setDefaultCaptionFade(boolean enable) {
        synchronized (this) {
            defaultCaptionFade = enable;
        }
    }

    public void setStreamingEngineCallback(StreamingEngineCallback callback) {
        streamingEngineCallback = callback;
    }

    public void setPlaybackCallback(PlaybackCallback callback) {
        playbackCallback = callback;
    }

    public void setPlaybackCallback2(PlaybackCallback2 callback) {
        playbackCallback2 = callback;
    }

    public void setSeekingCallback(SeekingCallback callback) {
        seekingCallback = callback;
    }

    public void setCompileCallback(CompileCallback callback) {
        compileCallback = callback;
    }

    public void setCompileCallback2(CompileCallback2 callback) {
        compileCallback2 = callback;
    }

    /** Settings for the next compile, kept as given (e.g. "fps"). */
    public Hashtable<String, Object> getCompileConfigurations() {
        return compileConfigurations;
    }

    public synchronized long getTimelineCurrentPosition(NvsTimeline timeline) {
        return timeline == null ? 0L : timeline.position;
    }

    /**
     * Plays startTime..endTime (endTime below 0 means to the end), moving the position with the
     * clock and reporting it every 40 ms until the end. False if there is nothing to play.
     */
    public boolean playbackTimeline(NvsTimeline timeline, long startTime, long endTime, int videoSizeMode,
                                    boolean preload, int flags) {
        int current;
        synchronized (this) {
            if (timeline == null || !timelines.contains(timeline)) return false;
            long duration = timeline.getDuration();
            long end = endTime < 0 || endTime > duration ? duration : endTime;
            long start = Math.max(0L, startTime);
            if (start >= end) return false;
            stopLocked();
            current = ++session;
            state = STATE_PLAYBACK;
            activeTimeline = timeline;
            playStart = start;
            playEnd = end;
            playClock = SystemClock.uptimeMillis();
            timeline.position = start;
        }
        notifyState(STATE_PLAYBACK);
        if (preload) {
            handler.post(() -> {
                PlaybackCallback callback = playbackCallback;
                if (callback != null && isSession(current)) callback.onPlaybackPreloadingCompletion(timeline);
            });
        }
        handler.post(() -> tick(current, timeline, true));
        return true;
    }

    /**
     * Stops playback and sets the position, reporting it to the seeking callback.
     */
    public boolean seekTimeline(NvsTimeline timeline, long timestamp, int videoSizeMode, int flags) {
        long position;
        synchronized (this) {
            if (timeline == null || !timelines.contains(timeline)) return false;
            stopLocked();
            session++;
            position = Math.max(0L, Math.min(timestamp, timeline.getDuration()));
            timeline.position = position;
            state = STATE_SEEKING;
        }
        notifyState(STATE_SEEKING);
        handler.post(() -> {
            SeekingCallback callback = seekingCallback;
            if (callback != null) callback.onSeekingTimelinePosition(timeline, position);
        });
        synchronized (this) {
            if (state == STATE_SEEKING) state = STATE_STOPPED;
        }
        notifyState(STATE_STOPPED);
        return true;
    }

    /**
     * Stops playback or compiling; a stopped compile reports failure and cancellation.
     */
    public void stop(int flags) {
        boolean changed;
        synchronized (this) {
            changed = stopLocked();
            session++;
        }
        if (changed) notifyState(STATE_STOPPED);
    }

    /**
     * A plain black frame at the timeline's size times proxyScale.
     */
    public Bitmap grabImageFromTimeline(NvsTimeline timeline, long timestamp, NvsRational proxyScale) {
        NvsVideoResolution res = timeline != null ? timeline.getVideoRes() : null;
        int width = res != null ? res.imageWidth : NvsAVFileInfo.DEFAULT_WIDTH;
        int height = res != null ? res.imageHeight : NvsAVFileInfo.DEFAULT_HEIGHT;
        if (proxyScale != null && proxyScale.num > 0 && proxyScale.den > 0) {
            width = (int) ((long) width * proxyScale.num / proxyScale.den);
            height = (int) ((long) height * proxyScale.num / proxyScale.den);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        return bitmap;
    }

    /** What the file gives (see NvsAVFileInfo); never null. */
    public NvsAVFileInfo getAVFileInfo(String avFilePath) {
        return NvsAVFileInfo.probe(avFilePath);
    }

    /**
     * Reports progress in ten steps, then writes a small placeholder (no video) at
     * outputFilePath and reports the finish. False if the timeline or path is unusable.
     */
    public boolean compileTimeline(NvsTimeline timeline, long startTime, long endTime, String outputFilePath,
                                   int videoResolutionGrade, int videoBitrateGrade, int flags) {
        int current;
        synchronized (this) {
            if (timeline == null || !timelines.contains(timeline)) return false;
            if (outputFilePath == null || outputFilePath.isEmpty()) return false;
            if (Math.max(0L, startTime) >= Math.min(endTime, timeline.getDuration())) return false;
            stopLocked();
            current = ++session;
            state = STATE_COMPILE;
            activeTimeline = timeline;
        }
        notifyState(STATE_COMPILE);
        Thread worker = new Thread(() -> {
            for (int step = 1; step <= COMPILE_STEPS && isSession(current); step++) {
                try {
                    Thread.sleep(COMPILE_STEP_MS);
                } catch (InterruptedException e) {
                    return;
                }
                int progress = step * 100 / COMPILE_STEPS;
                boolean last = step == COMPILE_STEPS;
                handler.post(() -> compileStep(current, timeline, progress, last, outputFilePath));
            }
        }, "NvsStreamingContext-compile");
        worker.setDaemon(true);
        worker.start();
        return true;
    }

    private void compileStep(int current, NvsTimeline timeline, int progress, boolean last, String path) {
        if (!isSession(current)) return;
        CompileCallback callback = compileCallback;
        if (callback != null) callback.onCompileProgress(timeline, progress);
        if (!last) return;
        boolean written = writePlaceholder(path);
        synchronized (this) {
            if (session != current) return;
            session++;
            state = STATE_STOPPED;
            activeTimeline = null;
        }
        callback = compileCallback;
        if (callback != null) {
            if (written) callback.onCompileFinished(timeline);
            else callback.onCompileFailed(timeline);
        }
        CompileCallback2 callback2 = compileCallback2;
        if (callback2 != null) callback2.onCompileCompleted(timeline, false);
        notifyState(STATE_STOPPED);
    }

    /** Test-only switch: while set, every compile fails as a broken encoder would. */
    public static volatile boolean failCompiles;

    private static boolean writePlaceholder(String path) {
        if (failCompiles) return false;
        if (path.startsWith("content:")) {
            try (java.io.OutputStream out = appContext.getContentResolver().openOutputStream(android.net.Uri.parse(path))) {
                out.write("Plain stand-in export: no video engine here, so nothing was rendered.\n"
                        .getBytes(StandardCharsets.UTF_8));
                return true;
            } catch (IOException | RuntimeException e) {
                return false;
            }
        }
        File file = new File(NvsAVFileInfo.filePath(path));
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("Plain stand-in export: no video engine here, so nothing was rendered.\n"
                    .getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void tick(int current, NvsTimeline timeline, boolean first) {
        long position;
        boolean end;
        synchronized (this) {
            if (session != current || state != STATE_PLAYBACK) return;
            long elapsed = (SystemClock.uptimeMillis() - playClock) * 1000L;
            position = Math.min(playStart + elapsed, playEnd);
            timeline.position = position;
            end = position >= playEnd;
            if (end) {
                session++;
                state = STATE_STOPPED;
                activeTimeline = null;
            }
        }
        StreamingEngineCallback engine = streamingEngineCallback;
        if (first && engine != null) engine.onFirstVideoFramePresented(timeline);
        PlaybackCallback2 positionCallback = playbackCallback2;
        if (positionCallback != null) positionCallback.onPlaybackTimelinePosition(timeline, position);
        if (end) {
            PlaybackCallback callback = playbackCallback;
            if (callback != null) callback.onPlaybackEOF(timeline);
            if (engine != null) engine.onStreamingEngineStateChanged(STATE_STOPPED);
        } else {
            handler.postDelayed(() -> tick(current, timeline, false), TICK_MS);
        }
    }

    /**
     * Ends playback or compiling (callbacks posted); true if the state was not already stopped.
     */
    private boolean stopLocked() {
        int previous = state;
        NvsTimeline timeline = activeTimeline;
        state = STATE_STOPPED;
        activeTimeline = null;
        if (previous == STATE_PLAYBACK && timeline != null) {
            handler.post(() -> {
                PlaybackCallback callback = playbackCallback;
                if (callback != null) callback.onPlaybackStopped(timeline);
            });
        } else if (previous == STATE_COMPILE && timeline != null) {
            handler.post(() -> {
                CompileCallback callback = compileCallback;
                if (callback != null) callback.onCompileFailed(timeline);
                CompileCallback2 callback2 = compileCallback2;
                if (callback2 != null) callback2.onCompileCompleted(timeline, true);
            });
        }
        return previous != STATE_STOPPED;
    }

    private synchronized NvsTimeline activeTimeline() {
        return activeTimeline;
    }

    private synchronized boolean isSession(int current) {
        return session == current;
    }

    private void notifyState(int newState) {
        handler.post(() -> {
            StreamingEngineCallback callback = streamingEngineCallback;
            if (callback != null) callback.onStreamingEngineStateChanged(newState);
        });
    }
}
