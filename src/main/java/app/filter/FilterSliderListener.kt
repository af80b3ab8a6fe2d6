/*
 * Passes slider values to the component's listener divided by 100, so a slider value of 75 arrives
 * as 0.75, the inverse of the tile badge's percentage.
 */
package app.filter

import com.dormevan.splice.common.ui.editortoolbar.ui.filter.FilterComponent
import slider.SliderValueListener

internal class FilterSliderListener(private val component: FilterComponent) :
    SliderValueListener {

    override fun onValueChanged(currentValue: Float) {
        val listener = component.listener ?: return
        listener.onIntensityChanged(currentValue / 100f)
    }

    /**
     * Called while dragging, before the final value goes to onValueChanged.
     */
    override fun onValueChanging(currentValue: Float) {
        val listener = component.listener ?: return
        listener.onIntensityChanging(currentValue / 100f)
    }
}
