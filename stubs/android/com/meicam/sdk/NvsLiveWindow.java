// Plain stand-in for the native video engine's NvsLiveWindow: keeps data, renders nothing.
package com.meicam.sdk;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * The preview surface: a plain black view that keeps its fill mode.
 */
public class NvsLiveWindow extends View {
    public static final int FILLMODE_PRESERVEASPECTFIT = 1;

    private int fillMode;

    public NvsLiveWindow(Context context) {
        this(context, null);
    }

    public NvsLiveWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NvsLiveWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    public void setFillMode(int fillMode) {
        this.fillMode = fillMode;
    }
}
