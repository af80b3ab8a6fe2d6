/*
 * Sends a video clip's volume and muted flag on to the toolbar listener's updateVideoVolume,
 * matching VideoVolumeAdjustCallback; it is dropped without a listener.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

/**
 * Callback for video volume adjustments.
 */
class VideoVolumeCallback(
    private val toolbar: EditorToolbarComponent
) : (app.clip.VideoClip, Float, Boolean) -> Unit {
    override fun invoke(videoClip: app.clip.VideoClip, volume: Float, muted: Boolean) {
        toolbar.listener?.updateVideoVolume(videoClip, volume, muted)
    }
}
