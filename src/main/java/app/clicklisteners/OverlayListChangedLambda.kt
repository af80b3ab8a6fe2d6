/*
 * Hands the new list of OverlayClip values and an EditAction to addStickers on the component's
 * listener, unchanged. A null listener drops both.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent
import app.editor.action.EditAction
import app.clip.OverlayClip

class OverlayListChangedLambda(
    private val component: EditorToolbarComponent,
) : (List<OverlayClip>, EditAction) -> Unit {

    override fun invoke(newOverlaysList: List<OverlayClip>, actionDescription: EditAction) {
        component.listener?.addStickers(newOverlaysList, actionDescription)
    }
}
