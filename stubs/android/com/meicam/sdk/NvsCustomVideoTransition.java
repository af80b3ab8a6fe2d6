// Plain stand-in for the native video engine's NvsCustomVideoTransition: keeps data, renders nothing.
package com.meicam.sdk;

/**
 * Types for transitions drawn by app code. The engine stand-in keeps such renderers but never
 * calls them, as it has no GL frames to give.
 */
public class NvsCustomVideoTransition {

    private NvsCustomVideoTransition() {
    }

    /**
     * Draws one transition; the real engine calls it on its GL thread.
     */
    public interface Renderer {
        void onInit();

        void onCleanup();

        void onPreloadResources();

        void onRender(RenderContext renderContext);
    }

    /**
     * The outgoing and incoming frames, the output frame and the progress from 0 to 1.
     */
    public static class RenderContext {
        public NvsCustomVideoFx.VideoFrame outGoingVideoFrame;
        public NvsCustomVideoFx.VideoFrame comingInVideoFrame;
        public NvsCustomVideoFx.VideoFrame outputVideoFrame;
        public float progress;
    }
}
