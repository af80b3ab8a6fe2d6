// Plain stand-in for the native video engine's NvsAudioTrack: keeps data, renders nothing.
package com.meicam.sdk;

/**
 * An audio track: clips at the in points they were given, in time order.
 */
public class NvsAudioTrack extends NvsTrack {

    NvsAudioTrack(NvsTimeline timeline) {
        super(timeline);
    }

    @Override
    public int getIndex() {
        return timeline.audioTrackIndex(this);
    }

    @Override
    boolean ripples() {
        return false;
    }

    /**
     * Appends the whole file after the last clip.
     */
    public NvsAudioClip appendClip(String filePath) {
        return addClip(filePath, endPoint());
    }

    /**
     * Puts the whole file at inPoint.
     */
    public NvsAudioClip addClip(String filePath, long inPoint) {
        long duration = NvsAVFileInfo.probe(filePath).duration();
        NvsAudioClip clip = new NvsAudioClip(this, Math.max(0L, inPoint), 0L, duration);
        int index = 0;
        while (index < clips.size() && clips.get(index).inPoint <= clip.inPoint) {
            index++;
        }
        clips.add(index, clip);
        return clip;
    }
}
