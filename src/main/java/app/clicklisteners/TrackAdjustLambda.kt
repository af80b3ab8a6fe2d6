/*
 * Hands a track description and an EditAction to addVideoClip on the component's listener, exactly
 * as TrackActionLambda does. Nothing happens when the listener is null.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent
import app.clip.VideoTrackDescription2
import app.editor.action.EditAction

class TrackAdjustLambda(
    private val component: EditorToolbarComponent,
) : (VideoTrackDescription2, EditAction) -> Unit {

    override fun invoke(newTrack: VideoTrackDescription2, actionDescription: EditAction) {
        component.listener?.addVideoClip(newTrack, actionDescription)
    }
}
