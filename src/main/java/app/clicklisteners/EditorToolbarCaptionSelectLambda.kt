/*
 * Callback reporting a selected caption through the toolbar listener's onPhotoClipSelected, the
 * same method EditorToolbarVideoClipLambda uses for video clips.
 */
package app.clicklisteners

import app.clip.OutputCaptionDescription
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class EditorToolbarCaptionSelectLambda(val toolbar: EditorToolbarComponent) : (OutputCaptionDescription) -> Unit {
  override fun invoke(caption: OutputCaptionDescription) {
    toolbar.listener?.onPhotoClipSelected(caption)
  }
}
