/*
 * Tells the toolbar listener that a mask was cleared; nothing happens while the listener is null.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

/**
 * Callback for mask cleared event.
 */
class MaskClearedCallback(
    private val toolbar: EditorToolbarComponent
) : () -> Unit {
    override fun invoke() {
        toolbar.listener?.onMaskCleared()
    }
}
