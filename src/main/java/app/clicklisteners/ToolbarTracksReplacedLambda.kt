/*
 * A two-argument function that passes a list of AudioTrackDescription and an EditAction to
 * addAudioClips on the editor toolbar's listener. The list is forwarded as received, including
 * when it is empty.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent
import app.editor.action.EditAction
import app.clip.AudioTrackDescription
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ToolbarTracksReplacedLambda(private val toolbar: EditorToolbarComponent): Lambda<Unit>(2), Function2<List<AudioTrackDescription>, EditAction, Unit> {
    override fun invoke( newTracks: List<AudioTrackDescription>, actionDescription: EditAction) {
        toolbar.listener?.addAudioClips( newTracks, actionDescription)
    }
}
