/*
 * Display state for the volume panel: level, mute flag, fade type and fade visibility.
 */
package editortoolbar.volume

import app.editor.model.FadeType

data class VolumeUiModel(
    val volume: Float,
    val isMuted: Boolean,
    val audioFadeStatus: FadeType,
    val isAudioFadeVisible: Boolean,
)
