/*
 * Callback that passes a video clip and the chosen effect to the listener's setVideoFilter;
 * nothing else is saved or checked here.
 */
package app.clicklisteners

import app.clip.VideoClip
import app.editor.model.Effect
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class EditorToolbarFilterLambda(val toolbar: EditorToolbarComponent) : (VideoClip, Effect) -> Unit {
  override fun invoke(videoClip: VideoClip, filter: Effect) {
    toolbar.listener?.setVideoFilter(videoClip, filter)
  }
}
