/*
 * Invoking it calls onStop on the component's listener, if one is attached.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class ToolbarUndoLambda(
    private val component: EditorToolbarComponent,
) : () -> Unit {

    override fun invoke() {
        component.listener?.onStop()
    }
}
