/*
 * Saves the chosen mask under the caption's id, even with no listener set, then passes both to the
 * listener's setPhotoMask.
 */
package app.clicklisteners

import app.clip.OutputCaptionDescription
import app.editor.model.MaskType
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class EditorToolbarCaptionMaskLambda(val toolbar: EditorToolbarComponent) : (OutputCaptionDescription, MaskType) -> Unit {
  override fun invoke(caption: OutputCaptionDescription, maskType: MaskType) {
    // Callers must pass an OutputCaptionDescriptionImpl; other types fail this cast before
    // anything is saved.
    toolbar.persistPreference((caption as OutputCaptionDescription.OutputCaptionDescriptionImpl).id, maskType)
    toolbar.listener?.setPhotoMask(caption, maskType)
  }
}
