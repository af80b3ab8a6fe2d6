/*
 * Zero-argument function object that calls onZoomIn on the timeline listener, or does nothing when
 * no listener is set.
 */
package app.editor.ui

internal class ZoomInCallback(private val view: TimelineView2) : () -> Unit {

    override fun invoke() {
        view.listener?.onZoomIn()
    }
}
