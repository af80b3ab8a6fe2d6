/*
 * Passes a timestamp to the container view's return-to-selection listener when one is set.
 */
package app.timeline.clip

import com.dormevan.splice.common.ui.timeline.ui.ClipContainerView

class ReturnToSelectionListener(private val clipView: ClipContainerView) : (Long) -> Unit {
    override fun invoke(timestamp: Long) {
        clipView.onReturnToSelectionListener?.invoke(timestamp)
    }
}
