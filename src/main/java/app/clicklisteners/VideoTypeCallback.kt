/*
 * Sends a video clip's adjustment type, value and enabled flag to the toolbar listener's
 * setVideoEffect, exactly as VideoEffectCallback does; no listener means no call.
 */
package app.clicklisteners

import app.editor.model.ColorAdjustment
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

/**
 * Callback for video adjustment changes.
 */
class VideoTypeCallback(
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
