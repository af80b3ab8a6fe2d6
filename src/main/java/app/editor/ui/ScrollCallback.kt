/*
 * Zero-argument function object that calls onScrolled on the timeline listener, or does nothing
 * while the listener is null.
 */
package app.editor.ui

internal class ScrollCallback(private val view: TimelineView2) : () -> Unit {

    override fun invoke() {
        view.listener?.onScrolled()
    }
}
