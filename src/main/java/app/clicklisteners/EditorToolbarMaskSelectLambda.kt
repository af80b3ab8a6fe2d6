/*
 * Callback passing a ClipProperty to the listener's onMusicSelected, exactly as
 * EditorToolbarTrackSelectLambda does.
 */
package app.clicklisteners

import app.editor.action2.ClipProperty
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class EditorToolbarMaskSelectLambda(val toolbar: EditorToolbarComponent) : (ClipProperty) -> Unit {
  override fun invoke(section: ClipProperty) {
    toolbar.listener?.onMusicSelected(section)
  }
}
