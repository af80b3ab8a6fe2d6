/*
 * A two-argument function that passes a list of OverlayClip and an EditAction to addStickers on
 * the editor toolbar's listener. The list is handed over as received, so an empty list is still
 * forwarded.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent
import app.editor.action.EditAction
import app.clip.OverlayClip
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ToolbarOverlaysChangedLambda(private val toolbar: EditorToolbarComponent): Lambda<Unit>(2), Function2<List<OverlayClip>, EditAction, Unit> {
    override fun invoke( newOverlaysList: List<OverlayClip>, actionDescription: EditAction) {
        toolbar.listener?.addStickers( newOverlaysList, actionDescription)
    }
}
