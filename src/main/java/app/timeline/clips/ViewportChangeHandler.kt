package app.timeline.clips

import selection.Selection

class ViewportChangeHandler(
    private val clipController: ClipTimelineController
) : ((selection: Selection?) -> Unit) {
    /**
     * A null selection is passed on as is.
     */
    override fun invoke(selection: Selection?) {
        clipController.onViewportChanged(selection)
    }
}
