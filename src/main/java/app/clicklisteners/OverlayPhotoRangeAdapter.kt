/*
 * Forwards each adjustment change, with its value and the isLast flag, to the overlay photo
 * listener's onTypeChanged, where isLast arrives as isFinal.
 */
package app.clicklisteners

import app.editor.model.ColorAdjustment
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayPhotoToolbarComponent
import app.adjustment.ui.AdjustmentChangeListener

internal class OverlayPhotoRangeAdapter(private val toolbar: OverlayPhotoToolbarComponent) : AdjustmentChangeListener {
  override fun onAdjustmentChanged(effect: ColorAdjustment, value: Float, isLast: Boolean) {
    toolbar.listener?.onTypeChanged(effect, value, isLast)
  }
}
