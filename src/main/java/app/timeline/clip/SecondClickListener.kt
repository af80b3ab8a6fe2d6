/*
 * Relays a second click, with its anchor view position, to the container view's
 * onSecondClickPerformed callback, doing nothing when it is null.
 */
package app.timeline.clip

import app.timeline.state.AnchorViewPosition
import com.dormevan.splice.common.ui.timeline.ui.ClipContainerView

class SecondClickListener(private val clipView: ClipContainerView) : (AnchorViewPosition) -> Unit {
    override fun invoke(anchorViewPosition: AnchorViewPosition) {
        // The anchor position is passed on unchanged.
        clipView.onSecondClickPerformed?.invoke(anchorViewPosition)
    }
}
