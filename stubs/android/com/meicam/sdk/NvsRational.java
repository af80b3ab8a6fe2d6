// Plain stand-in for the native video engine's NvsRational: keeps data, renders nothing.
package com.meicam.sdk;

/**
 * A fraction num/den, used for frame rates and proxy scales.
 */
public class NvsRational {
    public int num;
    public int den;

    public NvsRational(int num, int den) {
        this.num = num;
        this.den = den;
    }
}
