/*
 * Saves the mask choice under the photo clip's id before telling the listener through
 * setPhotoMask; the save happens even without a listener.
 */
package app.clicklisteners

import app.clip.VideoClip
import app.editor.model.MaskType
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class EditorToolbarPhotoMaskLambda(val toolbar: EditorToolbarComponent) : (VideoClip, MaskType) -> Unit {
  override fun invoke(photoClip: VideoClip, maskType: MaskType) {
    toolbar.persistPreference(photoClip.id, maskType)
    toolbar.listener?.setPhotoMask(photoClip, maskType)
  }
}
