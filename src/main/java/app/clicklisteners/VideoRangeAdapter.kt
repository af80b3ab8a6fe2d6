/*
 * Forwards each color adjustment change for the video toolbar to onVideoTypeChanged, passing its
 * isLast flag through as isFinal.
 */
package app.clicklisteners

import app.editor.model.ColorAdjustment
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent
import app.adjustment.ui.AdjustmentChangeListener

internal class VideoRangeAdapter(private val toolbar: VideoToolbarComponent) : AdjustmentChangeListener {
  override fun onAdjustmentChanged(effect: ColorAdjustment, value: Float, isLast: Boolean) {
    toolbar.listener?.onVideoTypeChanged(effect, value, isLast)
  }
}
