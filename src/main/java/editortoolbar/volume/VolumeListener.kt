/*
 * Callbacks for a volume panel to report mute, volume, fade, fade type, reset and dismissal.
 */
package editortoolbar.volume

import app.editor.model.FadeType

interface VolumeListener {
    fun dismiss()
    fun setMuted(isMuted: Boolean)
    fun onVolumeChanged(volume: Float)
    fun onFadeChanged(volume: Float)
    fun setAudioFadeStatus(fadeType: FadeType)
    fun resetVolume()
}
