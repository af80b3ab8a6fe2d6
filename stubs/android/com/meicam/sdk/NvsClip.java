// Plain stand-in for the native video engine's NvsClip: keeps data, renders nothing.
package com.meicam.sdk;

/**
 * A media file placed on a track: timeline in/out points, trim points inside the file, speed and
 * volume, all in microseconds. The timeline length is (trimOut - trimIn) / speed. Trims are kept
 * as given (trimIn at least 0, trimOut after trimIn); the file's own length does not cap them.
 */
public class NvsClip {
    final NvsTrack track;
    long inPoint;
    long outPoint;
    long trimIn;
    long trimOut;
    double speed = 1.0;
    private NvsVolume volume = new NvsVolume(1f, 1f);

    NvsClip(NvsTrack track, long inPoint, long trimIn, long trimOut) {
        this.track = track;
        this.inPoint = inPoint;
        this.trimIn = Math.max(0L, trimIn);
        this.trimOut = Math.max(this.trimIn + 1, trimOut);
        this.outPoint = inPoint + length();
    }

    /** Position on the track; -1 once removed. */
    public int getIndex() {
        return track.clipIndex(this);
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

    public double getSpeed() {
        return speed;
    }

    /**
     * Moves the trim in; the in point stays, the out point follows. With affectSibling on a video
     * track the later clips move by the same amount. Returns the trim in now set.
     */
    public long changeTrimInPoint(long newTrimInPoint, boolean affectSibling) {
        trimIn = Math.max(0L, Math.min(newTrimInPoint, trimOut - 1));
        relayout(affectSibling);
        return trimIn;
    }

    /**
     * Moves the trim out; the in point stays, the out point follows. With affectSibling on a video
     * track the later clips move by the same amount. Returns the trim out now set.
     */
    public long changeTrimOutPoint(long newTrimOutPoint, boolean affectSibling) {
        trimOut = Math.max(trimIn + 1, newTrimOutPoint);
        relayout(affectSibling);
        return trimOut;
    }

    /**
     * Shifts both trim points by offset, keeping the clip's length; trimIn stays at least 0.
     */
    public void moveTrimPoint(long offset) {
        long shift = Math.max(offset, -trimIn);
        trimIn += shift;
        trimOut += shift;
    }

    /**
     * Sets the speed; the in point stays and the out point follows. Later clips of a video track
     * move with it.
     */
    public void changeSpeed(double newSpeed) {
        if (!(newSpeed > 0)) return;
        speed = newSpeed;
        relayout(true);
    }

    public void setVolumeGain(float leftVolumeGain, float rightVolumeGain) {
        volume = new NvsVolume(leftVolumeGain, rightVolumeGain);
    }

    public NvsVolume getVolumeGain() {
        return new NvsVolume(volume.leftVolume, volume.rightVolume);
    }

    /** Timeline length of the trimmed span at the current speed. */
    long length() {
        return Math.max(1L, Math.round((trimOut - trimIn) / speed));
    }

    private void relayout(boolean affectSibling) {
        long oldOut = outPoint;
        outPoint = inPoint + length();
        if (affectSibling && track.ripples()) {
            track.shiftAfter(this, outPoint - oldOut);
        }
    }
}
