package app.timeline.clip

import android.annotation.SuppressLint
import android.widget.HorizontalScrollView

/**
 * Reports the timeline scroll view's offsets to [listener]. Reporting can be switched off around
 * programmatic scrolls, and while user scrolling is disabled every touch on the scroll view is
 * consumed.
 */
@SuppressLint("ClickableViewAccessibility")
class ZoomController(scrollView: HorizontalScrollView) {

    @JvmField
    var listener: ClipActionListener? = null

    var isUserScrollEnabled: Boolean = true

    private var listenerEnabled: Boolean = true

    init {
        scrollView.setOnScrollChangeListener(ScrollListener(this))
        scrollView.setOnTouchListener { _, _ -> !isUserScrollEnabled }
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
