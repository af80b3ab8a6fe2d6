/*
 * Wires a BrimeDex into an activity's touch handling: install builds a touch manager from the
 * BrimeDex and params, wraps it in a BrimeDexTouchListener, and ties the overlay to the activity
 * lifecycle.
 */
package app.brimedex

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import app.brimedex.overlay.AttachOverlayAction
import app.brimedex.overlay.RemoveOverlayAction
import app.brimedex.overlay.BrimeDexTouchListener
import com.dormevan.brimedex.overlay.ActivityLifecycleObserver

class BrimeDexInstallerImpl : BrimeDexInstaller {
    override fun install(
        activity: ComponentActivity,
        brimeDex: BrimeDex,
        params: BrimeDexInstaller.Params,
    ) {
        val brimeDexTouchManager = BrimeDexTouchManagerImpl(
            isDevelopmentDevice = brimeDex.isDevelopmentDevice,
            params = params,
            brimeDex = brimeDex,
        )
        val touchListener = BrimeDexTouchListener(brimeDexTouchManager)

        // States STARTED and RESUMED both pass this check, so the overlay is attached now, before
        // the observer is registered.
        if (activity.lifecycle.currentState >= Lifecycle.State.STARTED) {
            touchListener.attachOverlay(activity)
        }
        activity.lifecycle.addObserver(
            ActivityLifecycleObserver(
                startCallback = AttachOverlayAction(touchListener, activity),
                destroyCallback = RemoveOverlayAction(touchListener, activity),
            )
        )
    }
}
