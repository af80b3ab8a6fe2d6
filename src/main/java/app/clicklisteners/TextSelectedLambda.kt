/*
 * Forwards a text string to onTitleChanged on the component's listener, doing nothing when it is
 * null.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class TextSelectedLambda(
    private val component: EditorToolbarComponent,
) : (String) -> Unit {

    override fun invoke(text: String) {
        component.listener?.onTitleChanged(text)
    }
}
