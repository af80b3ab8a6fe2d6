/*
 * Reports a selected video clip through the listener's onPhotoClipSelected; does nothing when no
 * listener is set.
 */
package app.clicklisteners

import app.clip.VideoClip
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class EditorToolbarVideoClipLambda(val toolbar: EditorToolbarComponent) : (VideoClip) -> Unit {
  override fun invoke(videoClip: VideoClip) {
    toolbar.listener?.onPhotoClipSelected(videoClip)
  }
}
