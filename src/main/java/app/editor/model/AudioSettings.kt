/*
 * Holds a clip's audio options; the defaults give a default Volume, unmuted, with no fades.
 */
package app.editor.model

data class AudioSettings(
    val volume: Volume = Volume(),
    val isMuted: Boolean = false,
    val isFadeInEnabled: Boolean = false,
    val isFadeOutEnabled:Boolean = false
)
