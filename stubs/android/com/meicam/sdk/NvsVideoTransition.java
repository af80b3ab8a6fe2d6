// Plain stand-in for the native video engine's NvsVideoTransition: keeps data, renders nothing.
package com.meicam.sdk;

/**
 * A transition after a clip of a video track: a built-in one by name, or a custom one with its
 * renderer (kept only, never called). Its duration defaults to 1 s.
 */
public class NvsVideoTransition extends NvsFx {
    private final String builtinName;
    private final NvsCustomVideoTransition.Renderer renderer;
    private long duration = 1_000_000L;
    private int durationMatchMode;

    NvsVideoTransition(String builtinName, NvsCustomVideoTransition.Renderer renderer) {
        this.builtinName = builtinName;
        this.renderer = renderer;
    }

    public void setVideoTransitionDuration(long duration, int matchMode) {
        this.duration = Math.max(0L, duration);
        this.durationMatchMode = matchMode;
    }

    public long getVideoTransitionDuration() {
        return duration;
    }
}
