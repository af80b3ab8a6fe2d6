/*
 * Installs a full-screen InvisibleOverlayView on an activity and registers itself for its touches,
 * then turns a multi-finger press into a delayed timer. The finger count and delay come from
 * state.params, and the development values are used when state reports a development device.
 * Pressing with the configured number of fingers launches runBrimeDexTimer on the main thread and
 * stores the job in state.timerJob. Lifting any finger cancels that job, so lifting one before the
 * delay elapses stops the timer.
 */
package app.brimedex.overlay

import android.app.Activity
import android.view.MotionEvent
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import app.brimedex.BrimeDexTouchManagerImpl
import app.brimedex.runBrimeDexTimer
import com.dormevan.brimedex.overlay.InvisibleOverlayView
import com.splice.video.editor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BrimeDexTouchListener(
    private val state: BrimeDexTouchManagerImpl
) : InvisibleOverlayView.TouchListener {

    fun attachOverlay(activity: Activity) {
        // Reuses an overlay already attached under this id so that repeated calls don't stack
        // duplicate views; a new one is inflated and added only when none is found.
        var overlay = activity.window.decorView.findViewById<InvisibleOverlayView>(R.id.secret_menu_invisible_overlay)
        if (overlay == null) {
            val inflater = activity.layoutInflater
            val contentLayout = inflater.inflate(R.layout.secret_menu_invisible_overlay, null)
            val layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            activity.addContentView(contentLayout, layoutParams)
            overlay = contentLayout as InvisibleOverlayView
        }
        // In both cases the overlay is rebound to this activity and to this listener.
        overlay.apply {
            this.activity = activity
            touchListener = this@BrimeDexTouchListener
        }
    }

    override fun onTouch(event: MotionEvent): Boolean {
        val params = state
        val pointerCount: Int = if (params.isDevelopmentDevice()) {
            params.params.fingers_count_development
        } else {
            params.params.fingers_count
        }

        // ACTION_MASK strips the pointer index bits, so a third finger going down matches
        // ACTION_POINTER_DOWN, and pointerCount then counts every finger down, including the new
        // one.
        if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_POINTER_DOWN
            && event.pointerCount == pointerCount
        ) {
            val delay: Long = if (params.isDevelopmentDevice()) {
                params.params.delay_development
            } else {
                params.params.delay
            }

            // Cancels any earlier timer before launching, so state.timerJob tracks one timer at a
            // time.
            params.timerJob?.cancel(null)
            params.timerJob = GlobalScope.launch(Dispatchers.Main) { runBrimeDexTimer(delay, params) }
        } else if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_POINTER_UP
            || event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP
        ) {
            params.timerJob?.cancel(null)
        }
        // Every event is consumed, whatever its action.
        return true
    }
}
