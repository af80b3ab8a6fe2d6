package app.timeline.clip

import android.annotation.SuppressLint
import android.widget.HorizontalScrollView
import app.ui.handlers.ScaleAction
import app.ui.handlers.ScaleActionController
import app.ui.handlers.ScaleActionListener

/**
 * Reports the timeline scroll view's offsets and two-finger pinch scales to [listener]. Reporting
 * can be switched off around programmatic scrolls, and while user scrolling is disabled every touch
 * on the scroll view is consumed.
 */
@SuppressLint("ClickableViewAccessibility")
class ZoomController(scrollView: HorizontalScrollView) {

    @JvmField
    var listener: ClipActionListener? = null

    /**
     * Pinches are read while user scrolling is enabled.
     */
    @JvmField
    var pinchEnabled: Boolean = true

    var isUserScrollEnabled: Boolean by this::pinchEnabled

    @JvmField
    internal val scaleController = ScaleActionController(object : ScaleActionListener {
        override fun onAction(scaleAction: ScaleAction) {
            listener?.onClipSelected(scaleAction)
        }
    })

    private var listenerEnabled: Boolean = true

    init {
        scrollView.setOnScrollChangeListener(ScrollListener(this))
        scrollView.setOnTouchListener(PinchTouchListener(this))
    }

    fun setListenerEnabled(enabled: Boolean) {
        listenerEnabled = enabled
    }

    /**
     * Busy while reporting is switched off; scroll changes are dropped then.
     */
    fun isBusy(): Boolean =
        !listenerEnabled
}
