/*
 * Forwards a clip ID string to onColorPicked on the component's listener, if one is set.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class ClipIdSelectedLambda(
    private val component: EditorToolbarComponent,
) : (String) -> Unit {

    override fun invoke(clipID: String) {
        component.listener?.onColorPicked(clipID)
    }
}
