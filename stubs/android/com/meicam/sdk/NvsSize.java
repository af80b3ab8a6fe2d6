// Plain stand-in for the native video engine's NvsSize: keeps data, renders nothing.
package com.meicam.sdk;

/**
 * A width and height in pixels.
 */
public class NvsSize {
    public int width;
    public int height;

    public NvsSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
