// Plain stand-in for the native video engine's NvsAVFileInfo: keeps data, renders nothing.
package com.meicam.sdk;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * What a media file gives: duration, picture size and rotation. Read with MediaMetadataRetriever
 * (or BitmapFactory for images) where that works; otherwise 5 s at 1080x1920.
 */
public class NvsAVFileInfo {
    static final long DEFAULT_DURATION = 5_000_000L;
    static final int DEFAULT_WIDTH = 1080;
    static final int DEFAULT_HEIGHT = 1920;

    private final long duration;
    private final int width;
    private final int height;
    private final int rotation;
    private final boolean image;

    NvsAVFileInfo(long duration, int width, int height, int rotation, boolean image) {
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.image = image;
    }

    /**
     * Size of the stored frames, before rotation.
     */
    public NvsSize getVideoStreamDimension(int streamIndex) {
        // The stream index is ignored in this stub, so every index gives the one size that probe
        // read or defaulted; the real engine reports the size of the video stream at the given
        // index.
        return new NvsSize(width, height);
    }

    /**
     * Rotation code: 0, 1, 2, 3 for 0, 90, 180, 270 degrees.
     */
    public int getVideoStreamRotation(int streamIndex) {
        return rotation;
    }

    /** Duration in microseconds. */
    long duration() {
        return duration;
    }

    boolean isImage() {
        return image;
    }

    /**
     * Reads what the file gives; anything unreadable keeps the defaults.
     */
    static NvsAVFileInfo probe(String path) {
        long duration = DEFAULT_DURATION;
        int width = DEFAULT_WIDTH;
        int height = DEFAULT_HEIGHT;
        int rotation = 0;
        boolean image = isImage(path);
        if (path == null) {
            return new NvsAVFileInfo(duration, width, height, rotation, image);
        }
        if (image) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = openStream(path)) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (Throwable ignored) {
                // keeps the defaults
            }
            if (options.outWidth > 0 && options.outHeight > 0) {
                width = options.outWidth;
                height = options.outHeight;
            }
            return new NvsAVFileInfo(duration, width, height, rotation, true);
        }
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            setDataSource(retriever, path);
            long ms = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            if (ms > 0) {
                duration = ms * 1000L;
            }
            long w = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            long h = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            if (w > 0 && h > 0) {
                width = (int) w;
                height = (int) h;
            }
            long degrees = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            if (degrees > 0) {
                rotation = (int) ((degrees / 90) % 4);
            }
        } catch (Throwable ignored) {
            // keeps the defaults
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Throwable ignored) {
                    // nothing to free
                }
            }
        }
        return new NvsAVFileInfo(duration, width, height, rotation, false);
    }

    /**
     * Opens "content:", "assets:/", "file:///android_asset/", "file:" and plain paths.
     */
    static InputStream openStream(String path) throws IOException {
        Context context = NvsStreamingContext.appContext();
        String asset = assetName(path);
        if (asset != null) {
            if (context == null) throw new IOException("no context for asset " + path);
            return context.getAssets().open(asset);
        }
        if (path.startsWith("content:")) {
            if (context == null) throw new IOException("no context for " + path);
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(path));
            if (in == null) throw new IOException("cannot open " + path);
            return in;
        }
        return new FileInputStream(filePath(path));
    }

    private static void setDataSource(MediaMetadataRetriever retriever, String path) throws IOException {
        Context context = NvsStreamingContext.appContext();
        String asset = assetName(path);
        if (asset != null) {
            if (context == null) throw new IOException("no context for asset " + path);
            try (AssetFileDescriptor afd = context.getAssets().openFd(asset)) {
                retriever.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            }
        } else if (path.startsWith("content:")) {
            if (context == null) throw new IOException("no context for " + path);
            retriever.setDataSource(context, Uri.parse(path));
        } else {
            retriever.setDataSource(filePath(path));
        }
    }

    static String filePath(String path) {
        if (path.startsWith("file:")) {
            String p = Uri.parse(path).getPath();
            return p != null ? p : path.substring("file:".length());
        }
        return path;
    }

    private static String assetName(String path) {
        if (path.startsWith("assets:/")) return path.substring("assets:/".length());
        if (path.startsWith("file:///android_asset/")) return path.substring("file:///android_asset/".length());
        return null;
    }

    private static boolean isImage(String path) {
        if (path == null) return false;
        if (path.startsWith("content:")) {
            Context context = NvsStreamingContext.appContext();
            try {
                String type = context == null ? null : context.getContentResolver().getType(Uri.parse(path));
                if (type != null) return type.startsWith("image/");
            } catch (Throwable ignored) {
                // falls back to the name
            }
        }
        String lower = path.toLowerCase(Locale.ROOT);
        int query = lower.indexOf('?');
        if (query >= 0) lower = lower.substring(0, query);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".webp") || lower.endsWith(".gif") || lower.endsWith(".bmp")
                || lower.endsWith(".heic") || lower.endsWith(".heif");
    }

    private static long parse(String value) {
        if (value == null) return 0L;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
