/*
 * Passes a track description, a Long time and an EditAction to insertVideoClip on the component's
 * listener, in that order. A null listener skips the call.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent
import app.clip.VideoTrackDescription2
import app.editor.action.EditAction

class TrackActionWithTimeLambda(
    private val component: EditorToolbarComponent,
) : (VideoTrackDescription2, Long, EditAction) -> Unit {
    override fun invoke(newTrack: VideoTrackDescription2, time: Long, actionDescription: EditAction) {
        component.listener?.insertVideoClip(newTrack, time, actionDescription)
    }
}
