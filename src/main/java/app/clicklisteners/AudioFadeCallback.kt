/*
 * Hands an audio clip and its fade type to the toolbar listener through setPhotoFade; when no
 * listener is attached, the call does nothing.
 */
package app.clicklisteners

import app.clip.AudioClipDescription2
import app.editor.model.FadeType
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

/**
 * Callback for audio fade settings.
 */
class AudioFadeCallback(
    private val toolbar: EditorToolbarComponent
) : (AudioClipDescription2, FadeType) -> Unit {
    override fun invoke(audioClip: AudioClipDescription2, audioFadeStatus: FadeType) {
        toolbar.listener?.setPhotoFade(audioClip, audioFadeStatus)
    }
}
