package app.timeline.clip

import ui.recycler.PopupWindowFactory
import com.dormevan.splice.common.ui.timeline.ui.ClipContainerView

class ClipContainerRefreshAction(private val clipView: ClipContainerView) : () -> Unit {
    override fun invoke() {
        // A clock-tick haptic on clipView on every call.
        PopupWindowFactory.setDragMode(clipView, 4, 2)
    }
}
