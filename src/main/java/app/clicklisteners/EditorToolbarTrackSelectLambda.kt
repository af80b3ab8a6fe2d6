/*
 * Passes the selected ClipProperty to the listener's onMusicSelected; behaves the same as
 * EditorToolbarMaskSelectLambda.
 */
package app.clicklisteners

import app.editor.action2.ClipProperty
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class EditorToolbarTrackSelectLambda(val toolbar: EditorToolbarComponent) : (ClipProperty) -> Unit {
  override fun invoke(section: ClipProperty) {
    toolbar.listener?.onMusicSelected(section)
  }
}
