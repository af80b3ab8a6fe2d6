// Plain stand-in for the native video engine's NvsVideoFx: keeps data, renders nothing.
package com.meicam.sdk;

/**
 * A video effect on a clip: a built-in one by name, or a custom one with its renderer. The
 * renderer is kept only; nothing calls it, since no frames are drawn.
 */
public class NvsVideoFx extends NvsFx {
    private final NvsVideoClip clip;
    private final String builtinName;
    private final NvsCustomVideoFx.Renderer renderer;

    NvsVideoFx(NvsVideoClip clip, String builtinName, NvsCustomVideoFx.Renderer renderer) {
        this.clip = clip;
        this.builtinName = builtinName;
        this.renderer = renderer;
    }

    /**
     * Position among the clip's raw effects; -1 for the property effect or once removed.
     */
    public int getIndex() {
        return clip == null ? -1 : clip.rawFxIndex(this);
    }
}
