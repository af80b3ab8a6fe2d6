/*
 * Applies a chosen filter effect to a video clip by calling the toolbar listener's setVideoFilter;
 * without a listener, nothing is applied.
 */
package app.clicklisteners

import app.editor.model.Effect
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

/**
 * Callback for video filter changes.
 */
class VideoFilterCallback(
    private val toolbar: EditorToolbarComponent
) : (app.clip.VideoClip, Effect) -> Unit {
    override fun invoke(videoClip: app.clip.VideoClip, filter: Effect) {
        toolbar.listener?.setVideoFilter(videoClip, filter)
    }
}
