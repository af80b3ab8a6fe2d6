/*
 * Same shape as EditorToolbarClipActionLambda, but the clip id, position and edit action go to the
 * listener's addTextClip instead.
 */
package app.clicklisteners

import app.editor.action.EditAction
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class EditorToolbarClipLambda(val toolbar: EditorToolbarComponent) : (String, Long, EditAction) -> Unit {
  override fun invoke(clipId: String, position: Long, actionDescription: EditAction) {
    toolbar.listener?.addTextClip(clipId, position, actionDescription)
  }
}
