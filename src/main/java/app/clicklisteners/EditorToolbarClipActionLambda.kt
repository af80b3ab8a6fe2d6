/*
 * Callback that forwards a clip id, a Long position and its edit action to the listener's
 * addMusicClip, in that order.
 */
package app.clicklisteners

import app.editor.action.EditAction
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class EditorToolbarClipActionLambda(val toolbar: EditorToolbarComponent) : (String, Long, EditAction) -> Unit {
  override fun invoke(clipId: String, position: Long, actionDescription: EditAction) {
    toolbar.listener?.addMusicClip(clipId, position, actionDescription)
  }
}
