// Plain stand-in for the native video engine's NvsTrack: keeps data, renders nothing.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The clips of one track of a timeline, kept in order.
 */
public abstract class NvsTrack {
    final NvsTimeline timeline;
    final List<NvsClip> clips = new ArrayList<>();

    NvsTrack(NvsTimeline timeline) {
        this.timeline = timeline;
    }

    /** Position among the timeline's tracks of this kind; -1 once removed. */
    public abstract int getIndex();

    /**
     * Whether clips follow each other, so that a change of one clip's length moves the later
     * ones (video tracks do; audio clips keep the points they were given).
     */
    abstract boolean ripples();

    /** End of the last clip. */
    public long getDuration() {
        long end = 0L;
        for (NvsClip clip : clips) {
            end = Math.max(end, clip.outPoint);
        }
        return end;
    }

    /**
     * Takes a clip off; without keepSpace the later clips of a video track close the gap.
     */
    public boolean removeClip(int clipIndex, boolean keepSpace) {
        if (clipIndex < 0 || clipIndex >= clips.size()) return false;
        NvsClip clip = clips.get(clipIndex);
        if (!keepSpace && ripples()) {
            shiftAfter(clip, clip.inPoint - clip.outPoint);
        }
        clips.remove(clipIndex);
        onClipRemoved(clipIndex);
        return true;
    }

    /**
     * Puts a clip at another position; the clips of a video track are then laid end to end again.
     */
    public boolean moveClip(int clipIndex, int destClipIndex) {
        if (clipIndex < 0 || clipIndex >= clips.size() || destClipIndex < 0 || destClipIndex >= clips.size()) {
            return false;
        }
        if (clipIndex == destClipIndex) return true;
        long start = clips.get(0).inPoint;
        for (NvsClip clip : clips) {
            start = Math.min(start, clip.inPoint);
        }
        clips.add(destClipIndex, clips.remove(clipIndex));
        if (ripples()) {
            for (NvsClip clip : clips) {
                long length = clip.outPoint - clip.inPoint;
                clip.inPoint = start;
                clip.outPoint = start + length;
                start = clip.outPoint;
            }
        }
        return true;
    }

    /**
     * Moves a clip's in point on the timeline, trimming its start by the same span (times speed);
     * the out point stays. Returns the in point now set.
     */
    public long changeInPoint(int clipIndex, long newInPoint) {
        if (clipIndex < 0 || clipIndex >= clips.size()) return -1L;
        NvsClip clip = clips.get(clipIndex);
        long in = Math.min(newInPoint, clip.outPoint - 1);
        long trimIn = clip.trimIn + Math.round((in - clip.inPoint) * clip.speed);
        if (trimIn < 0) {
            in -= Math.round(trimIn / clip.speed);
            trimIn = 0L;
        }
        clip.inPoint = in;
        clip.trimIn = Math.min(trimIn, clip.trimOut - 1);
        return clip.inPoint;
    }

    /**
     * Moves a clip's out point on the timeline, trimming its end by the same span (times speed);
     * the in point stays. Returns the out point now set.
     */
    public long changeOutPoint(int clipIndex, long newOutPoint) {
        if (clipIndex < 0 || clipIndex >= clips.size()) return -1L;
        NvsClip clip = clips.get(clipIndex);
        long out = Math.max(newOutPoint, clip.inPoint + 1);
        clip.trimOut = Math.max(clip.trimIn + 1, clip.trimOut + Math.round((out - clip.outPoint) * clip.speed));
        clip.outPoint = out;
        return clip.outPoint;
    }

    int clipIndex(NvsClip clip) {
        return clips.indexOf(clip);
    }

    /** End of the last clip, where the next appended clip starts. */
    long endPoint() {
        return clips.isEmpty() ? 0L : clips.get(clips.size() - 1).outPoint;
    }

    void shiftAfter(NvsClip clip, long delta) {
        if (delta == 0L) return;
        int index = clips.indexOf(clip);
        if (index < 0) return;
        for (int i = index + 1; i < clips.size(); i++) {
            NvsClip next = clips.get(i);
            next.inPoint += delta;
            next.outPoint += delta;
        }
    }

    void onClipRemoved(int clipIndex) {
    }
}
