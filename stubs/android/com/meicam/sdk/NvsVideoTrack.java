// Plain stand-in for the native video engine's NvsVideoTrack: keeps data, renders nothing.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A video track: clips laid end to end, and the transitions after them keyed by the index of
 * the clip they follow.
 */
public class NvsVideoTrack extends NvsTrack {
    private final Map<Integer, NvsVideoTransition> transitions = new TreeMap<>();

    NvsVideoTrack(NvsTimeline timeline) {
        super(timeline);
    }

    @Override
    public int getIndex() {
        return timeline.videoTrackIndex(this);
    }

    @Override
    boolean ripples() {
        return true;
    }

    /**
     * Appends the whole file (an image gets the default 5 s).
     */
    public NvsVideoClip appendClip(String filePath) {
        NvsAVFileInfo info = NvsAVFileInfo.probe(filePath);
        return append(filePath, info, 0L, info.duration());
    }

    /**
     * Appends the span trimIn..trimOut of the file.
     */
    public NvsVideoClip appendClip(String filePath, long trimIn, long trimOut) {
        return append(filePath, NvsAVFileInfo.probe(filePath), trimIn, trimOut);
    }

    /**
     * Sets a built-in transition after the clip; an empty name takes the transition off and gives
     * null.
     */
    public NvsVideoTransition setBuiltinTransition(int srcClipIndex, String transitionName) {
        if (srcClipIndex < 0 || srcClipIndex >= clips.size()) return null;
        if (transitionName == null || transitionName.isEmpty()) {
            transitions.remove(srcClipIndex);
            return null;
        }
        NvsVideoTransition transition = new NvsVideoTransition(transitionName, null);
        transitions.put(srcClipIndex, transition);
        return transition;
    }

    /**
     * Sets a transition drawn by the renderer after the clip.
     */
    public NvsVideoTransition setCustomVideoTransition(int srcClipIndex, NvsCustomVideoTransition.Renderer renderer) {
        if (srcClipIndex < 0 || srcClipIndex >= clips.size() || renderer == null) return null;
        NvsVideoTransition transition = new NvsVideoTransition(null, renderer);
        transitions.put(srcClipIndex, transition);
        return transition;
    }

    public NvsVideoTransition getTransitionBySourceClipIndex(int srcClipIndex) {
        return transitions.get(srcClipIndex);
    }

    private NvsVideoClip append(String filePath, NvsAVFileInfo info, long trimIn, long trimOut) {
        NvsVideoClip clip = new NvsVideoClip(this, filePath, info.isImage(), endPoint(), trimIn, trimOut);
        clips.add(clip);
        return clip;
    }

    /**
     * The transition after a removed clip goes with it; later ones keep their clips.
     */
    @Override
    void onClipRemoved(int clipIndex) {
        List<Integer> keys = new ArrayList<>(transitions.keySet());
        Map<Integer, NvsVideoTransition> kept = new TreeMap<>();
        for (Integer key : keys) {
            if (key < clipIndex) kept.put(key, transitions.get(key));
            else if (key > clipIndex) kept.put(key - 1, transitions.get(key));
        }
        transitions.clear();
        transitions.putAll(kept);
    }
}
