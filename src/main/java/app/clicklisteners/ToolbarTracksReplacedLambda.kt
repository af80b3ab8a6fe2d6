package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent
import app.editor.action.EditAction
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ToolbarTracksReplacedLambda(private val toolbar: EditorToolbarComponent): Lambda<Unit>(2), Function2<List<Any>, EditAction, Unit> {
    /**
     * The track list is typed Any; element types are not checked before forwarding.
     */
    override fun invoke( newTracks: List<Any>, actionDescription: EditAction) {
        toolbar.listener?.addAudioClips( newTracks, actionDescription)
    }
}
