/*
 * Calling this no-argument function sends onDismiss to the component's listener, if one is
 * attached.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class ToolbarCancelLambda(
    private val component: EditorToolbarComponent,
) : () -> Unit {

    override fun invoke() {
        component.listener?.onDismiss()
    }
}
