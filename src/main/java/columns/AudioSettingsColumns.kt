package columns

import app.editor.model.AudioSettings
import app.editor.model.Volume

data class AudioSettingsColumns(
    val leftChannelVolume: Float,
    val rightChannelVolume: Float,
    val isMuted: Boolean,
    val isFadeInEnabled: Boolean,
    val isFadeOutEnabled: Boolean
) {
    fun toAudioSettings(): AudioSettings {
        // The left and right channel columns are combined into one Volume; the mute and fade flags
        // copy across unchanged.
        return AudioSettings(
            volume = Volume(leftChannelVolume, rightChannelVolume),
            isMuted = isMuted,
            isFadeInEnabled = isFadeInEnabled,
            isFadeOutEnabled = isFadeOutEnabled,
        )
    }
}
