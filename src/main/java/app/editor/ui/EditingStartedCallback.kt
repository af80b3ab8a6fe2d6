/*
 * Zero-argument function object that calls onEditingStarted on the timeline view's listener, and
 * does nothing while that listener is null.
 */
package app.editor.ui

internal class EditingStartedCallback(private val view: TimelineView2) : () -> Unit {

    override fun invoke() {
        view.listener?.onEditingStarted()
    }
}
