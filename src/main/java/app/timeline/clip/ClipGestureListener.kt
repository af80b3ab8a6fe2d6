/*
 * Routes single taps on a ClipView to performClick and long presses to its onLongPressListener,
 * reporting each tap as handled.
 */
package app.timeline.clip

import android.view.GestureDetector
import android.view.MotionEvent

class ClipGestureListener(private val clipView: ClipView) : GestureDetector.SimpleOnGestureListener() {
  override fun onSingleTapUp(e: MotionEvent): Boolean {
    clipView.performClick()
    return true
  }

  override fun onLongPress(e: MotionEvent) {
    clipView.onLongPressListener?.invoke(e)
  }
}
