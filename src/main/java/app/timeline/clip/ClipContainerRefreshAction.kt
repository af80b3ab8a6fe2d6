package app.timeline.clip

import app.ui.view.ViewUtils
import com.dormevan.splice.common.ui.timeline.ui.ClipContainerView

class ClipContainerRefreshAction(private val clipView: ClipContainerView) : () -> Unit {
    override fun invoke() {
        // Asks ViewUtils to update clipView on every call.
        ViewUtils.updateView(clipView, 4, 2)
    }
}
