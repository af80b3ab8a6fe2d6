/*
 * Passes the edited label string to the toolbar listener's onLabelChanged; it is ignored if no
 * listener is attached.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

/**
 * Callback for label changed event.
 */
class LabelChangedCallback(
    private val toolbar: EditorToolbarComponent
) : (String) -> Unit {
    override fun invoke(label: String) {
        toolbar.listener?.onLabelChanged(label)
    }
}
