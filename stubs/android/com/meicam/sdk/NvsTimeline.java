// Plain stand-in for the native video engine's NvsTimeline: keeps data, renders nothing.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A timeline: its video and audio tracks in order, its output format and the position playback
 * and seeking last reached. Its duration is the end of its longest track.
 */
public class NvsTimeline {
    private final NvsVideoResolution videoRes;
    private final NvsRational videoFps;
    private final NvsAudioResolution audioRes;
    private final List<NvsVideoTrack> videoTracks = new ArrayList<>();
    private final List<NvsAudioTrack> audioTracks = new ArrayList<>();
    /** Guarded by the owning NvsStreamingContext. */
    long position;

    NvsTimeline(NvsVideoResolution videoRes, NvsRational videoFps, NvsAudioResolution audioRes) {
        this.videoRes = videoRes;
        this.videoFps = videoFps;
        this.audioRes = audioRes;
    }

    public NvsVideoResolution getVideoRes() {
        NvsVideoResolution copy = new NvsVideoResolution();
        copy.imageWidth = videoRes.imageWidth;
        copy.imageHeight = videoRes.imageHeight;
        copy.imagePAR = videoRes.imagePAR == null ? null : new NvsRational(videoRes.imagePAR.num, videoRes.imagePAR.den);
        return copy;
    }

    public long getDuration() {
        long duration = 0L;
        for (NvsVideoTrack track : videoTracks) {
            duration = Math.max(duration, track.getDuration());
        }
        for (NvsAudioTrack track : audioTracks) {
            duration = Math.max(duration, track.getDuration());
        }
        return duration;
    }

    public NvsVideoTrack appendVideoTrack() {
        NvsVideoTrack track = new NvsVideoTrack(this);
        videoTracks.add(track);
        return track;
    }

    public boolean removeVideoTrack(int trackIndex) {
        if (trackIndex < 0 || trackIndex >= videoTracks.size()) return false;
        videoTracks.remove(trackIndex);
        return true;
    }

    public boolean moveVideoTrack(int trackIndex, int destTrackIndex) {
        if (trackIndex < 0 || trackIndex >= videoTracks.size()
                || destTrackIndex < 0 || destTrackIndex >= videoTracks.size()) {
            return false;
        }
        videoTracks.add(destTrackIndex, videoTracks.remove(trackIndex));
        return true;
    }

    public NvsAudioTrack appendAudioTrack() {
        NvsAudioTrack track = new NvsAudioTrack(this);
        audioTracks.add(track);
        return track;
    }

    public boolean removeAudioTrack(int trackIndex) {
        if (trackIndex < 0 || trackIndex >= audioTracks.size()) return false;
        audioTracks.remove(trackIndex);
        return true;
    }

    int videoTrackIndex(NvsVideoTrack track) {
        return videoTracks.indexOf(track);
    }

    int audioTrackIndex(NvsAudioTrack track) {
        return audioTracks.indexOf(track);
    }
}
