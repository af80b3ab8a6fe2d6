/*
 * Saves the mask choice under the video clip's id, even without a listener, then sends clip and
 * mask to setPhotoMask.
 */
package app.clicklisteners

import app.clip.VideoClip
import app.editor.model.MaskType
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class EditorToolbarVideoMaskLambda(val toolbar: EditorToolbarComponent) : (VideoClip, MaskType) -> Unit {
  override fun invoke(videoClip: VideoClip, maskType: MaskType) {
    toolbar.persistPreference(videoClip.id, maskType)
    toolbar.listener?.setPhotoMask(videoClip, maskType)
  }
}
