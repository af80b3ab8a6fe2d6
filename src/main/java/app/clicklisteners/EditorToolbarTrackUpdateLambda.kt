/*
 * Callback that hands a VideoTrackDescription2, a Long position and its edit action to the
 * listener's insertVideoClip; with no listener the call is dropped.
 */
package app.clicklisteners

import app.clip.VideoTrackDescription2
import app.editor.action.EditAction
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class EditorToolbarTrackUpdateLambda(val toolbar: EditorToolbarComponent) : (VideoTrackDescription2, Long, EditAction) -> Unit {
  override fun invoke(newTrack: VideoTrackDescription2, position: Long, actionDescription: EditAction) {
    toolbar.listener?.insertVideoClip(newTrack, position, actionDescription)
  }
}
