// Plain stand-in for the native video engine's NvsAudioClip: keeps data, renders nothing.
package com.meicam.sdk;

/**
 * An audio clip with its fade in and fade out, in microseconds.
 */
public class NvsAudioClip extends NvsClip {
    private long fadeInDuration;
    private long fadeOutDuration;

    NvsAudioClip(NvsAudioTrack track, long inPoint, long trimIn, long trimOut) {
        super(track, inPoint, trimIn, trimOut);
    }

    public long getFadeInDuration() {
        return fadeInDuration;
    }

    public void setFadeInDuration(long duration) {
        fadeInDuration = Math.max(0L, duration);
    }

    public long getFadeOutDuration() {
        return fadeOutDuration;
    }

    public void setFadeOutDuration(long duration) {
        fadeOutDuration = Math.max(0L, duration);
    }
}
