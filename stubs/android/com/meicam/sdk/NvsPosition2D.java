// Plain stand-in for the native video engine's NvsPosition2D: keeps data, renders nothing.
package com.meicam.sdk;

/**
 * A point in normalized coordinates.
 */
public class NvsPosition2D {
    public float x;
    public float y;

    public NvsPosition2D(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
