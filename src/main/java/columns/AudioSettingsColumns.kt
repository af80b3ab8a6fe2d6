/*
 * Stores the volume of each channel along with mute and fade flags, and rebuilds an AudioSettings
 * from them.
 */
package columns

import app.editor.model.AudioSettings
import app.editor.model.Volume

data class AudioSettingsColumns(
    @JvmField val leftChannelVolume: Float,
    @JvmField val rightChannelVolume: Float,
    @JvmField val isMuted: Boolean,
    @JvmField val isFadeInEnabled: Boolean,
    @JvmField val isFadeOutEnabled: Boolean
) {
    /**
     * The two channel volumes are combined into one Volume, left first, and the three flags pass
     * through unchanged.
     */
    fun toAudioSettings(): AudioSettings {
        return AudioSettings(
            volume = Volume(leftChannelVolume, rightChannelVolume),
            isMuted = isMuted,
            isFadeInEnabled = isFadeInEnabled,
            isFadeOutEnabled = isFadeOutEnabled,
        )
    }
}
