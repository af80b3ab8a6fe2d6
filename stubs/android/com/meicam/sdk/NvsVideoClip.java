// Plain stand-in for the native video engine's NvsVideoClip: keeps data, renders nothing.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A video or image clip with its property effect (position, scale, rotation, background), its
 * raw effects in order, its captions and its audio fades.
 */
public class NvsVideoClip extends NvsClip {
    private final String filePath;
    private final int videoType;
    private final List<NvsVideoFx> rawFx = new ArrayList<>();
    private final List<NvsClipCaption> captions = new ArrayList<>();
    private NvsVideoFx propertyFx;
    private long audioFadeInDuration;
    private long audioFadeOutDuration;
    private int imageMotionMode;
    private boolean imageMotionAnimationEnabled = true;

    NvsVideoClip(NvsVideoTrack track, String filePath, boolean image, long inPoint, long trimIn, long trimOut) {
        super(track, inPoint, trimIn, trimOut);
        this.filePath = filePath;
        this.videoType = image ? 1 : 0;
    }

    /** 0 for audio/video files, 1 for images. */
    public int getVideoType() {
        return videoType;
    }

    /**
     * Turns the property effect on (a fresh one, scale 1) or off.
     */
    public void enablePropertyAlvoMex(boolean enable) {
        if (enable && propertyFx == null) {
            propertyFx = new NvsVideoFx(null, "Property", null);
            propertyFx.setFloatVal("Scale X", 1.0);
            propertyFx.setFloatVal("Scale Y", 1.0);
        } else if (!enable) {
            propertyFx = null;
        }
    }

    /** The property effect; null until enablePropertyAlvoMex(true). */
    public NvsVideoFx getPropertyAlvoMex() {
        return propertyFx;
    }

    public NvsVideoFx insertRawCustomFx(NvsCustomVideoFx.Renderer renderer, int fxIndex) {
        if (renderer == null) return null;
        return insertRawFx(new NvsVideoFx(this, null, renderer), fxIndex);
    }

    public NvsVideoFx insertRawBuiltinFx(String fxName, int fxIndex) {
        if (fxName == null) return null;
        return insertRawFx(new NvsVideoFx(this, fxName, null), fxIndex);
    }

    public boolean removeRawFx(int fxIndex) {
        if (fxIndex < 0 || fxIndex >= rawFx.size()) return false;
        rawFx.remove(fxIndex);
        return true;
    }

    /**
     * Adds a caption from inPoint for duration, times relative to the clip.
     */
    public NvsClipCaption addCaption(String text, long inPoint, long duration, String captionStylePackageId) {
        NvsClipCaption caption = new NvsClipCaption(text, inPoint, inPoint + Math.max(0L, duration));
        captions.add(caption);
        return caption;
    }

    public long getAudioFadeInDuration() {
        return audioFadeInDuration;
    }

    public void setAudioFadeInDuration(long duration) {
        audioFadeInDuration = Math.max(0L, duration);
    }

    public long getAudioFadeOutDuration() {
        return audioFadeOutDuration;
    }

    public void setAudioFadeOutDuration(long duration) {
        audioFadeOutDuration = Math.max(0L, duration);
    }

    public void setImageMotionMode(int mode) {
        imageMotionMode = mode;
    }

    public void setImageMotionAnimationEnabled(boolean enabled) {
        imageMotionAnimationEnabled = enabled;
    }

    int rawFxIndex(NvsVideoFx fx) {
        return rawFx.indexOf(fx);
    }

    private NvsVideoFx insertRawFx(NvsVideoFx fx, int fxIndex) {
        rawFx.add(Math.max(0, Math.min(fxIndex, rawFx.size())), fx);
        return fx;
    }
}
