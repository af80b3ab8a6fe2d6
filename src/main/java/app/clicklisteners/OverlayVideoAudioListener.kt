/*
 * Turns VolumeListener events from the overlay video toolbar into OverlayVideoActions calls.
 * dismiss and resetVolume select the VOLUME and AUDIO_FADE properties, and each call goes through
 * a null-safe listener.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent
import app.editor.action2.ClipProperty
import app.editor.model.FadeType
import editortoolbar.volume.VolumeListener
import ui.recycler.PopupWindowFactory

class OverlayVideoAudioListener(private val toolbar: OverlayVideoToolbarComponent) : VolumeListener {

    override fun dismiss() {
        toolbar.listener?.onPropertyChosen(ClipProperty.VOLUME)
    }

    override fun setMuted(v: Boolean) {
        // The haptic feedback runs before the listener check, so it still happens when no listener
        // is attached.
        PopupWindowFactory.performHapticFeedback(toolbar)
        toolbar.listener?.onEnabledChanged(v)
    }

    override fun onVolumeChanged(volume: Float) =
        toolbar.listener?.onVolumeChanged(volume) ?: Unit

    /**
     * The fade value is passed to onSpeedChanged.
     */
    override fun onFadeChanged(value: Float) =
        toolbar.listener?.onSpeedChanged(value) ?: Unit

    override fun setAudioFadeStatus(status: FadeType) {
        // A block body returns Unit on its own, so this method needs no `?: Unit`.
        toolbar.listener?.onTransitionChanged(status)
    }

    override fun resetVolume() = toolbar.listener?.onPropertyChosen(ClipProperty.AUDIO_FADE) ?: Unit
}
