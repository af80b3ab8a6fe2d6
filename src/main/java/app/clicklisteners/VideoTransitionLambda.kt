/*
 * Forwards a clip, a ColorAdjustment type, a Float value and an enabled flag to setVideoEffect on
 * the component's listener, in that order. Nothing happens without a listener.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent
import app.clip.VideoClip
import app.editor.model.ColorAdjustment

class VideoTransitionLambda(
    private val component: EditorToolbarComponent,
) : (VideoClip, ColorAdjustment, Float, Boolean) -> Unit {

    override fun invoke(
        videoClip: VideoClip,
        type: ColorAdjustment,
        value: Float,
        enabled: Boolean
    ) {
        component.listener?.setVideoEffect(videoClip, type, value, enabled)
    }
}
