/*
 * Forwards a chosen ClipProperty to onMusicSelected on the component's listener, skipping the call
 * when the listener is null.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent
import app.editor.action2.ClipProperty

class ItemSelectedLambda(
    private val component: EditorToolbarComponent,
) : (ClipProperty) -> Unit {

    override fun invoke(property: ClipProperty) {
        component.listener?.onMusicSelected(property)
    }
}
