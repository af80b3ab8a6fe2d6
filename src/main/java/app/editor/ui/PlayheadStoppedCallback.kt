/*
 * Zero-argument function object that reports to onPlayheadSeeked on the timeline listener, or does
 * nothing when no listener is set.
 */
package app.editor.ui

internal class PlayheadStoppedCallback(private val view: TimelineView2) : () -> Unit {

    override fun invoke() {
        view.listener?.onPlayheadSeeked()
    }
}
