/*
 * Forwards each edited text string to the toolbar listener's onTextChanged, or does nothing
 * without a listener.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

/**
 * Callback for text changed event.
 */
class TextChangedCallback(
    private val toolbar: EditorToolbarComponent
) : (String) -> Unit {
    override fun invoke(text: String) {
        toolbar.listener?.onTextChanged(text)
    }
}
