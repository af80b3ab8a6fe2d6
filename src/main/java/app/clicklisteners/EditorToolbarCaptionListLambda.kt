/*
 * Passes a list of overlay clips and its edit action unchanged to the toolbar listener's
 * addStickers; a null listener drops the call.
 */
package app.clicklisteners

import app.clip.OverlayClip
import app.editor.action.EditAction
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class EditorToolbarCaptionListLambda(val toolbar: EditorToolbarComponent) : (List<OverlayClip>, EditAction) -> Unit {
  override fun invoke(captionDescription: List<OverlayClip>, actionDescription: EditAction) {
    toolbar.listener?.addStickers(captionDescription, actionDescription)
  }
}
