/*
 * Forwards a video clip's color adjustment type, value and enabled flag, in that order, to the
 * toolbar listener's setVideoEffect; it is skipped when the listener is null.
 */
package app.clicklisteners

import app.editor.model.ColorAdjustment
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

/**
 * Callback for video effect changes.
 */
class VideoEffectCallback(
    private val toolbar: EditorToolbarComponent
) : (app.clip.VideoClip, ColorAdjustment, Float, Boolean) -> Unit {
    override fun invoke(
        videoClip: app.clip.VideoClip,
        type: ColorAdjustment,
        value: Float,
        enabled: Boolean
    ) {
        toolbar.listener?.setVideoEffect(videoClip, type, value, enabled)
    }
}
