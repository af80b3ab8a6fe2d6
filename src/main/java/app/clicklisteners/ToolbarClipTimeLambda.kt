/*
 * A three-argument function that passes a clip id, a Long position and an EditAction straight to
 * addTextClip on the editor toolbar's listener. It does nothing when the listener is null.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent
import app.editor.action.EditAction
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class ToolbarClipTimeLambda(private val toolbar: EditorToolbarComponent): Lambda<Unit>(3), Function3<String, Long, EditAction, Unit> {
    override fun invoke( clipId: String, position: Long, actionDescription: EditAction) {
        toolbar.listener?.addTextClip( clipId, position, actionDescription)
    }
}
