// Plain stand-in for the native video engine's NvsAudioResolution: keeps data, renders nothing.
package com.meicam.sdk;

/**
 * Sample rate and channel count of a timeline's audio.
 */
public class NvsAudioResolution {
    public int sampleRate;
    public int channelCount;
}
