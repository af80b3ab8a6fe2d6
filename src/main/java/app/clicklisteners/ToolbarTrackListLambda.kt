/*
 * A two-argument function that hands a new VideoTrackDescription2 and its EditAction to
 * addVideoClip on the editor toolbar's listener. It does nothing when the listener is null.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent
import app.clip.VideoTrackDescription2
import app.editor.action.EditAction
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ToolbarTrackListLambda(private val toolbar: EditorToolbarComponent): Lambda<Unit>(2), Function2<VideoTrackDescription2, EditAction, Unit> {
    override fun invoke( newTrack: VideoTrackDescription2, actionDescription: EditAction) {
        toolbar.listener?.addVideoClip( newTrack, actionDescription)
    }
}
