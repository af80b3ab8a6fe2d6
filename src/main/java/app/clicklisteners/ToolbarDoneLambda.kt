/*
 * Invoking it calls onDismiss on the component's listener when one is attached.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class ToolbarDoneLambda(
    private val component: EditorToolbarComponent,
) : () -> Unit {

    override fun invoke() {
        component.listener?.onDismiss()
    }
}
