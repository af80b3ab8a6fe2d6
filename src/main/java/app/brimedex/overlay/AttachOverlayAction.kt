/*
 * Wraps attaching the invisible overlay to one activity as a no-argument function, delegating to
 * BrimeDexTouchListener.attachOverlay.
 */
package app.brimedex.overlay

import androidx.activity.ComponentActivity

class AttachOverlayAction(
    private val controller: BrimeDexTouchListener,
    private val activity: ComponentActivity
) : () -> Unit {

    override fun invoke() = controller.attachOverlay(activity)
}
