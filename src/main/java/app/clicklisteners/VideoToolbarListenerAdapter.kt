/*
 * Adapts volume-panel events to the video toolbar's listener; only setMuted touches the UI,
 * closing popups before the listener hears it.
 */
package app.clicklisteners

import app.editor.action2.ClipProperty
import app.editor.model.FadeType
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent
import editortoolbar.volume.VolumeListener
import ui.recycler.PopupWindowFactory

internal class VideoToolbarListenerAdapter(private val toolbar: VideoToolbarComponent) : VolumeListener {
  /**
   * Dismissal is reported as selecting the ClipProperty.VOLUME section.
   */
  override fun dismiss() {
    toolbar.listener?.onSectionSelected(ClipProperty.VOLUME)
  }

  override fun setMuted(muted: Boolean) {
    // The toolbar's popups close first, whether or not a listener is set.
    PopupWindowFactory.hidePopups(toolbar)
    toolbar.listener?.onAudioMuteChanged(muted)
  }

  override fun onVolumeChanged(volume: Float) {
    toolbar.listener?.onVideoFeatherChanged(volume)
  }

  override fun onFadeChanged(fade: Float) {
    toolbar.listener?.onSpeedChanged(fade)
  }

  override fun setAudioFadeStatus(fadeType: FadeType) {
    toolbar.listener?.onAudioFadeChanged(fadeType)
  }

  /**
   * Resetting is reported as selecting the ClipProperty.AUDIO_FADE section; no volume value is
   * sent.
   */
  override fun resetVolume() {
    toolbar.listener?.onSectionSelected(ClipProperty.AUDIO_FADE)
  }
}
