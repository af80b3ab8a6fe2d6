/*
 * Forwards a touch event to the controller's onTouch only while a gesture is active, first
 * reporting a tap on the gesture's clip when that clip isn't the selected one.
 */
package app.timeline.clips

import android.view.MotionEvent
import kotlin.jvm.internal.Lambda

internal class MotionEventHandler(val owner: TimelineController) : Lambda<Unit>(1), (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) = owner.run {
        if (activeGesture != null) {
            when {
                activeGesture!!.matchesSelection() -> { /* do nothing */
                }
                else -> onClipTap(activeGesture!!.clipDescription)
            }
            onTouch(event)
        }
    }
}
