/*
 * Zero-argument function object that also calls onSelectionCleared on the timeline listener, or
 * does nothing while the listener is null.
 */
package app.editor.ui

internal class SelectionResetCallback(private val view: TimelineView2) : () -> Unit {

    override fun invoke() {
        view.listener?.onSelectionCleared()
    }
}
