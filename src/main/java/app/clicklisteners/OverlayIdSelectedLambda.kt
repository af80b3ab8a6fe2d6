/*
 * Forwards an overlay ID string to onFontChanged on the component's listener. Nothing happens
 * without a listener.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class OverlayIdSelectedLambda(
    private val component: EditorToolbarComponent,
) : (String) -> Unit {

    override fun invoke(overlayId: String) {
        component.listener?.onFontChanged(overlayId)
    }
}
