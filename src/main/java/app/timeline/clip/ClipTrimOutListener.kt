/*
 * On a handle press, starts a TRIM_OUT drag on the container view; the motion event itself is not
 * read.
 */
package app.timeline.clip

import android.view.MotionEvent
import app.timeline3.ClipGestureListener
import com.dormevan.splice.common.ui.timeline.ui.ClipContainerView

class ClipTrimOutListener(private val clipView: ClipContainerView) : (MotionEvent) -> Unit {
    override fun invoke(motionEvent: MotionEvent) {
        ClipContainerView.startDrag(clipView, ClipGestureListener.GestureType.TRIM_OUT)
    }
}
