/*
 * Reports a single tap to the view's listener only when it lands inside the anchor's hit
 * rectangle; taps outside it, or with no event, return false unhandled.
 */
package preview.selection

import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent

class SelectionTapListener(private val view: PreviewSelectionView) : GestureDetector.SimpleOnGestureListener() {
  override fun onSingleTapUp(event: MotionEvent?): Boolean {
    val isTapWithinBounds = event?.let {
      with(Rect()) {
        view.binding.anchor.getHitRect(this)
        contains(it.x.toInt(), it.y.toInt())
      }
    } ?: false

    if (!isTapWithinBounds) return false
    view.listener?.onTap()

    return true
  }
}
