/*
 * A three-argument function that hands a VideoTrackDescription2, a Long position and an EditAction
 * to insertVideoClip on the editor toolbar's listener, in that order. It does nothing when the
 * listener is null.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent
import app.clip.VideoTrackDescription2
import app.editor.action.EditAction
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class ToolbarTrackMovedLambda(private val toolbar: EditorToolbarComponent): Lambda<Unit>(3), Function3<VideoTrackDescription2, Long, EditAction, Unit> {
    override fun invoke( newTrack: VideoTrackDescription2, position: Long, actionDescription: EditAction) {
        toolbar.listener?.insertVideoClip( newTrack, position, actionDescription)
    }
}
