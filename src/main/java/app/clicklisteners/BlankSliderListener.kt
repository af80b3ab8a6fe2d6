/*
 * Routes both slider phases to the blank toolbar listener: the settled value goes to onSpeedSet
 * and each in-progress value goes to onVolumeSet, so the two callbacks reach different handlers.
 */
package app.clicklisteners

import slider.SliderValueListener
import com.dormevan.splice.common.ui.editortoolbar.ui.BlankToolbarComponent

/**
 * Bridges slider updates to the blank toolbar listener.
 */
class BlankSliderListener(
    private val blankToolbar: BlankToolbarComponent
) : SliderValueListener {

    override fun onValueChanged(value: Float) {
        blankToolbar.listener?.onSpeedSet(value)
    }

    override fun onValueChanging(value: Float) {
        blankToolbar.listener?.onVolumeSet(value)
    }
}
