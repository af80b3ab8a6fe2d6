/*
 * Passes a clip, a Float volume and an enabled flag to updateVideoVolume on the component's
 * listener, in that order, if one is attached.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent
import app.clip.VideoClip

class VideoFadeLambda(
    private val component: EditorToolbarComponent,
) : (VideoClip, Float, Boolean) -> Unit {

    override fun invoke(videoClip: VideoClip, volume: Float, enabled: Boolean) {
        component.listener?.updateVideoVolume(videoClip, volume, enabled)
    }
}
