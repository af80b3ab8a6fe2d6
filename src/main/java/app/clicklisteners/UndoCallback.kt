/*
 * Triggers the toolbar listener's onUndo; it does nothing while no listener is attached.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

/**
 * Callback for undo action.
 */
class UndoCallback(
    private val toolbar: EditorToolbarComponent
) : () -> Unit {
    override fun invoke() {
        toolbar.listener?.onUndo()
    }
}
