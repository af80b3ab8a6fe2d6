// Plain stand-in for the native video engine's NvsVideoResolution: keeps data, renders nothing.
package com.meicam.sdk;

/**
 * Size of the frames a timeline produces.
 */
public class NvsVideoResolution {
    public int imageWidth;
    public int imageHeight;
    public NvsRational imagePAR = new NvsRational(1, 1);
}
