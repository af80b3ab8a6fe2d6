/*
 * Forwards an integer position to onDurationChanged on the component's listener. A null listener
 * drops the value.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class ToolbarIntValueLambda(
    private val component: EditorToolbarComponent,
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        component.listener?.onDurationChanged(position)
    }
}
