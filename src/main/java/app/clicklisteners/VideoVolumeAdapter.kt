/*
 * Adapts slider callbacks for the video toolbar: in-progress values go to onVolumeChanged and the
 * settled value to onPanChanged.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent
import slider.SliderValueListener

internal class VideoVolumeAdapter(private val toolbar: VideoToolbarComponent) : SliderValueListener {
  override fun onValueChanged(value: Float) {
    toolbar.listener?.onPanChanged(value)
  }

  override fun onValueChanging(value: Float) {
    toolbar.listener?.onVolumeChanged(value)
  }
}
