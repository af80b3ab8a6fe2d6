/*
 * Passes each colour adjustment event, with its value and endUpdate flag, unchanged to
 * onEffectAdjusted on the overlay video toolbar's listener. It does nothing when the listener is
 * null.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent
import app.adjustment.ui.AdjustmentChangeListener
import app.editor.model.ColorAdjustment

class OverlayVideoEffectListener(private val toolbar: OverlayVideoToolbarComponent) :
    AdjustmentChangeListener {

    override fun onAdjustmentChanged(adjustment: ColorAdjustment, value: Float, endUpdate: Boolean) =
        toolbar.listener?.onEffectAdjusted(adjustment, value, endUpdate) ?: Unit
}
