/*
 * Forwards a color adjustment for a video clip, with its value and the isFinal flag, to the
 * listener's setVideoEffect unchanged.
 */
package app.clicklisteners

import app.clip.VideoClip
import app.editor.model.ColorAdjustment
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class EditorToolbarVideoAlphaLambda(val toolbar: EditorToolbarComponent) : (VideoClip, ColorAdjustment, Float, Boolean) -> Unit {
  override fun invoke(videoClip: VideoClip, type: ColorAdjustment, value: Float, isFinal: Boolean) {
    toolbar.listener?.setVideoEffect(videoClip, type, value, isFinal)
  }
}
