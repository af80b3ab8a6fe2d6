// Plain stand-in for the native video engine's NvsMediaFileConvertor: keeps data, renders nothing.
package com.meicam.sdk;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Converts (e.g. reverses) a media file on a worker thread. Nothing is decoded: the output is a
 * copy of the source where it can be read, else a small placeholder file; progress is reported in
 * ten steps and then the finish (error code 0 on success).
 */
public class NvsMediaFileConvertor {
    private static final int ERROR_NONE = 0;
    private static final int ERROR_CANCELLED = 1;
    private static final int ERROR_FAILED = 2;
    private static final int STEPS = 10;
    /** Three seconds in all, so that a running conversion can be seen and cancelled. */
    private static final long STEP_MS = 300L;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicLong nextTaskId = new AtomicLong(1L);
    private final Set<Long> cancelled = ConcurrentHashMap.newKeySet();
    private volatile MeidaFileConvertorCallback callback;
    private volatile boolean callbackInUiThread;

    /** Progress (0 to 1), finish, and muted audio ranges of a conversion task. */
    public interface MeidaFileConvertorCallback {
        void onProgress(long taskId, float progress);

        void onFinish(long taskId, String srcFile, String dstFile, int errorCode);

        void notifyAudioMuteRage(long taskId, long startTime, long endTime);
    }

    /**
     * Sets where results go; with callbackInUiThread they arrive on the main thread, else on the
     * worker thread.
     */
    public void setMeidaFileConvertorCallback(MeidaFileConvertorCallback callback, boolean callbackInUiThread) {
        this.callback = callback;
        this.callbackInUiThread = callbackInUiThread;
    }

    /**
     * Starts a conversion of srcFilePath into dstFilePath and returns its task id.
     */
    public long convertMeidaFile(String srcFilePath, String dstFilePath, boolean isReverseConvert,
                                 long fromPosition, long toPosition, Hashtable<String, Object> options) {
        long taskId = nextTaskId.getAndIncrement();
        Thread worker = new Thread(() -> run(taskId, srcFilePath, dstFilePath), "NvsMediaFileConvertor-" + taskId);
        worker.setDaemon(true);
        worker.start();
        return taskId;
    }

    /** Stops the task; it then finishes with a non-zero error code and no output. */
    public void cancelTask(long taskId) {
        cancelled.add(taskId);
    }

    private void run(long taskId, String src, String dst) {
        for (int step = 1; step < STEPS; step++) {
            if (cancelled.contains(taskId)) {
                finish(taskId, src, dst, ERROR_CANCELLED);
                return;
            }
            float progress = step / (float) STEPS;
            deliver(() -> {
                MeidaFileConvertorCallback cb = callback;
                if (cb != null) cb.onProgress(taskId, progress);
            });
            try {
                Thread.sleep(STEP_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                finish(taskId, src, dst, ERROR_CANCELLED);
                return;
            }
        }
        boolean written = dst != null && !dst.isEmpty() && write(taskId, src, dst);
        if (cancelled.contains(taskId)) {
            if (dst != null) new File(NvsAVFileInfo.filePath(dst)).delete();
            finish(taskId, src, dst, ERROR_CANCELLED);
            return;
        }
        if (written) {
            deliver(() -> {
                MeidaFileConvertorCallback cb = callback;
                if (cb != null) cb.onProgress(taskId, 1f);
            });
        }
        finish(taskId, src, dst, written ? ERROR_NONE : ERROR_FAILED);
    }

    private void finish(long taskId, String src, String dst, int errorCode) {
        cancelled.remove(taskId);
        deliver(() -> {
            MeidaFileConvertorCallback cb = callback;
            if (cb != null) cb.onFinish(taskId, src, dst, errorCode);
        });
    }

    /**
     * Copies the source when it can be opened, else writes a placeholder.
     */
    private boolean write(long taskId, String src, String dst) {
        File file = new File(NvsAVFileInfo.filePath(dst));
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            InputStream in = null;
            try {
                in = src == null ? null : NvsAVFileInfo.openStream(src);
            } catch (IOException | RuntimeException e) {
                in = null;
            }
            if (in == null) {
                out.write("Plain stand-in conversion: no video engine here, so nothing was converted.\n"
                        .getBytes(StandardCharsets.UTF_8));
                return true;
            }
            try (InputStream source = in) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = source.read(buffer)) > 0) {
                    if (cancelled.contains(taskId)) return false;
                    out.write(buffer, 0, read);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void deliver(Runnable runnable) {
        if (callbackInUiThread) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }
}
