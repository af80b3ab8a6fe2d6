/*
 * Forwards a video clip's volume value and whether the change is final to the listener's
 * updateVideoVolume, without clamping.
 */
package app.clicklisteners

import app.clip.VideoClip
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class EditorToolbarVolumeLambda(val toolbar: EditorToolbarComponent) : (VideoClip, Float, Boolean) -> Unit {
  override fun invoke(videoClip: VideoClip, volume: Float, isFinal: Boolean) {
    toolbar.listener?.updateVideoVolume(videoClip, volume, isFinal)
  }
}
