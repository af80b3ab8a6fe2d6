/*
 * Filter-picker events reach the overlay photo toolbar's listener through this adapter, each only
 * when a listener is set; strength updates take two paths, one while the value is changing and one
 * once it has changed.
 */
package app.clicklisteners

import app.editor.model.Effect
import app.filter.FilterCallbacks
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayPhotoToolbarComponent

internal class OverlayPhotoFilterAdapter(private val toolbar: OverlayPhotoToolbarComponent) : FilterCallbacks {
  override fun onFilterSelected(filter: Effect) {
    toolbar.listener?.onFilterChanged(filter)
  }

  override fun onIntensityChanging(strength: Float) {
    toolbar.listener?.onRotationChanged(strength)
  }

  override fun onIntensityChanged(strength: Float) {
    toolbar.listener?.onIntensityChanged(strength)
  }
}
