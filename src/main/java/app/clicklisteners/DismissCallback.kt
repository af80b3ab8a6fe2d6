/*
 * Zero-argument callback that asks the toolbar listener to dismiss; it does nothing while no
 * listener is attached.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

/**
 * Callback for dismiss action.
 */
class DismissCallback(
    private val toolbar: EditorToolbarComponent
) : () -> Unit {
    override fun invoke() {
        toolbar.listener?.onDismiss()
    }
}
