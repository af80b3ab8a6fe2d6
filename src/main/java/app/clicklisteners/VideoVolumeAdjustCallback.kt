/*
 * Passes a video clip's volume level and mute flag to the toolbar listener's updateVideoVolume;
 * the call is skipped when no listener is set.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

/**
 * Callback for video volume adjustments.
 */
class VideoVolumeAdjustCallback(
    private val toolbar: EditorToolbarComponent
) : (app.clip.VideoClip, Float, Boolean) -> Unit {
    override fun invoke(videoClip: app.clip.VideoClip, volume: Float, muted: Boolean) {
        toolbar.listener?.updateVideoVolume(videoClip, volume, muted)
    }
}
