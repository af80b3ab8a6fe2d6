/*
 * Zero-argument function object that calls onLayoutChanged on the timeline view's listener, and
 * does nothing while no listener is set.
 */
package app.editor.ui

internal class LayoutChangedCallback(private val view: TimelineView2) : () -> Unit {

    override fun invoke() {
        view.listener?.onLayoutChanged()
    }
}
