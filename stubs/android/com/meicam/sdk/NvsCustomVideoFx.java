// Plain stand-in for the native video engine's NvsCustomVideoFx: keeps data, renders nothing.
package com.meicam.sdk;

/**
 * Types for effects drawn by app code. The engine stand-in keeps such renderers but never calls
 * them, as it has no GL frames to give.
 */
public class NvsCustomVideoFx {

    private NvsCustomVideoFx() {
    }

    /**
     * Draws one effect; the real engine calls it on its GL thread.
     */
    public interface Renderer {
        void onInit();

        void onCleanup();

        void onPreloadResources();

        void onRender(RenderContext renderContext);
    }

    /**
     * A GL texture holding a frame.
     */
    public static class VideoFrame {
        public int texId;
        public int width;
        public int height;
        public boolean isUpsideDownTexture;
    }

    /**
     * What one onRender call draws from and into.
     */
    public static class RenderContext {
        public VideoFrame inputVideoFrame;
        public VideoFrame outputVideoFrame;
    }
}
