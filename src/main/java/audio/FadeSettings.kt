package audio

import app.editor.action2.ClipProperty
import app.editor.model.AudioSettings
import app.editor.model.FadeType
import editortoolbar.volume.VolumeUiModel

/**
 * The volume panel's model for a clip's audio settings: the left channel volume in percent (0.75
 * becomes 75.0), the mute flag, the fade type from the two fade flags, and the fade row shown only
 * while AUDIO_FADE is the selected toolbar item. app.common.MiscUtils.createFadeSettings does the
 * same in Java, but Kotlin cannot call it (that class extends library internals).
 */
fun createFadeSettings(audioSettings: AudioSettings, clipType: ClipProperty?): VolumeUiModel {
    val fadeType =
        when {
            audioSettings.isFadeInEnabled && audioSettings.isFadeOutEnabled -> FadeType.FADE_IN_OUT
            audioSettings.isFadeInEnabled -> FadeType.FADE_IN
            audioSettings.isFadeOutEnabled -> FadeType.FADE_OUT
            else -> FadeType.NO_FADE
        }
    return VolumeUiModel(
        audioSettings.volume.leftChannelVolume * 100f,
        audioSettings.isMuted,
        fadeType,
        clipType == ClipProperty.AUDIO_FADE
    )
}
