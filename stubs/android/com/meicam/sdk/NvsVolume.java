// Plain stand-in for the native video engine's NvsVolume: keeps data, renders nothing.
package com.meicam.sdk;

/**
 * Gain of the left and right channel; 1 keeps the source level.
 */
public class NvsVolume {
    public float leftVolume;
    public float rightVolume;

    public NvsVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }
}
