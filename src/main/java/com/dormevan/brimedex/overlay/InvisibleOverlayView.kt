package com.dormevan.brimedex.overlay

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A transparent overlay view that intercepts touch events, reports them to its listener and forwards them to the
 * other children of its parent.
 */
class InvisibleOverlayView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, 0) {
    internal var touchListener: TouchListener? = null
    var activity: Activity? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The listener sees every event first; its Boolean result is ignored.
        touchListener?.onTouch(ev)

        // Each event is replayed to the sibling views so the overlay never blocks the UI beneath
        // it.
        val viewGroup = parent as? ViewGroup
        viewGroup?.let { parentView ->
            (0..parentView.childCount).forEach { i ->
                val childView = parentView.getChildAt(i)
                if (childView != this && childView != null) {
                    childView.dispatchTouchEvent(ev)
                }
            }
        }

        // Returning true claims the whole gesture, so later events of it keep arriving here.
        return true
    }

    fun setTouchListener(listener: TouchListener) {
        touchListener = listener
    }

    /**
     * Receives onTouch events
     */
    interface TouchListener {
        fun onTouch(e: MotionEvent): Boolean
    }
}
