/*
 * Turns VolumeListener events from the audio toolbar into AudioToolbarActions calls on
 * toolbar.listener. Each call goes through a null-safe listener, so an event that arrives while no
 * listener is attached is dropped.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.AudioToolbarComponent
import app.editor.action2.ClipProperty
import app.editor.model.FadeType
import editortoolbar.volume.VolumeListener
import ui.recycler.PopupWindowFactory

class AudioToolbarAudioListener(private val toolbar: AudioToolbarComponent) : VolumeListener {

    override fun dismiss() {
        toolbar.listener?.onPropertySelected(ClipProperty.VOLUME)
    }

    override fun setMuted(v: Boolean) {
        // The haptic feedback fires before the listener is checked, so the device still responds
        // when no listener is set.
        PopupWindowFactory.performHapticFeedback(toolbar)
        toolbar.listener?.onEnabledChanged(v)
    }

    /**
     * In these expression bodies, `?: Unit` keeps the return type Unit when the listener is null.
     */
    override fun onVolumeChanged(volume: Float) =
        toolbar.listener?.onVolumeChanged(volume) ?: Unit

    /**
     * The fade value is passed to onPanChanged.
     */
    override fun onFadeChanged(value: Float) =
        toolbar.listener?.onPanChanged(value) ?: Unit

    override fun setAudioFadeStatus(status: FadeType) {
        toolbar.listener?.onTransitionChanged(status) ?: Unit
    }

    override fun resetVolume() = toolbar.listener?.onPropertySelected(ClipProperty.AUDIO_FADE) ?: Unit
}
