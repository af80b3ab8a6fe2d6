/*
 * Callback passing a video clip and a FadeType to the listener's setPhotoFade; the FadeType
 * arrives under the name audioFadeStatus.
 */
package app.clicklisteners

import app.clip.VideoClip
import app.editor.model.FadeType
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class EditorToolbarVideoFadeLambda(val toolbar: EditorToolbarComponent) : (VideoClip, FadeType) -> Unit {
  override fun invoke(videoClip: VideoClip, audioFadeStatus: FadeType) {
    toolbar.listener?.setPhotoFade(videoClip, audioFadeStatus)
  }
}
