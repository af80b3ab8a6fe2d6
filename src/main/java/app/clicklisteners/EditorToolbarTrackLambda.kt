/*
 * Callback that hands a new VideoTrackDescription2 and its edit action to the listener's
 * addVideoClip; unlike EditorToolbarTrackUpdateLambda it takes no position.
 */
package app.clicklisteners

import app.clip.VideoTrackDescription2
import app.editor.action.EditAction
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class EditorToolbarTrackLambda(val toolbar: EditorToolbarComponent) : (VideoTrackDescription2, EditAction) -> Unit {
  override fun invoke(newTrack: VideoTrackDescription2, actionDescription: EditAction) {
    toolbar.listener?.addVideoClip(newTrack, actionDescription)
  }
}
