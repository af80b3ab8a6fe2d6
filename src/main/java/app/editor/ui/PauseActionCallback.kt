/*
 * Relays the pause action to the timeline listener's onZoomIn, and is skipped when no listener is
 * set.
 */
package app.editor.ui

class PauseActionCallback(val timeline: TimelineView2) : () -> Unit {
    override fun invoke() {
        timeline.listener?.onZoomIn()
    }
}
