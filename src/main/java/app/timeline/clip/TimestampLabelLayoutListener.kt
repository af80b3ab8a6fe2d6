package app.timeline.clip

import android.view.View
import android.widget.TextView
import androidx.core.view.isInvisible

/**
 * Hides a time header label that is wider than its interval, e.g. at the short last interval of
 * the timeline, so it does not run past the end.
 */
class TimestampLabelLayoutListener(
    private val maxWidth: Int,
    private val label: TextView,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        view.removeOnLayoutChangeListener(this)
        label.isInvisible = label.width > maxWidth
    }
}
