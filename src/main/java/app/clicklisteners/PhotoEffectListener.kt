/*
 * Relays color adjustment changes, with their value and enabled flag, to the photo toolbar
 * listener's onTransitionChanged in the same argument order; nothing is sent while no listener is
 * set.
 */
package app.clicklisteners

import app.adjustment.ui.AdjustmentChangeListener
import app.editor.model.ColorAdjustment
import com.dormevan.splice.common.ui.editortoolbar.ui.PhotoToolbarComponent

/**
 * Bridges adjustment changes to the photo toolbar listener.
 */
class PhotoEffectListener(
    private val photoToolbar: PhotoToolbarComponent
) : AdjustmentChangeListener {

    override fun onAdjustmentChanged(type: ColorAdjustment, value: Float, enabled: Boolean) {
        photoToolbar.listener?.onTransitionChanged(type, value, enabled)
    }
}
