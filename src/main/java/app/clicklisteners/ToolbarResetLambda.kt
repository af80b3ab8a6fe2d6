/*
 * Invoking it calls onDismiss on the component's listener, the same call ToolbarCancelLambda and
 * ToolbarDoneLambda make.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class ToolbarResetLambda(
    private val component: EditorToolbarComponent,
) : () -> Unit {

    override fun invoke() {
        component.listener?.onDismiss()
    }
}
