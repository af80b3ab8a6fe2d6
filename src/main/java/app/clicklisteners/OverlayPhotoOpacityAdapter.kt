/*
 * Adapts slider callbacks for the overlay photo toolbar: the settled value goes to
 * onOpacityChanged, while in-progress values go to onFeatherChanged.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayPhotoToolbarComponent
import slider.SliderValueListener

internal class OverlayPhotoOpacityAdapter(private val toolbar: OverlayPhotoToolbarComponent) : SliderValueListener {
  override fun onValueChanged(value: Float) {
    toolbar.listener?.onOpacityChanged(value)
  }

  override fun onValueChanging(value: Float) {
    toolbar.listener?.onFeatherChanged(value)
  }
}
