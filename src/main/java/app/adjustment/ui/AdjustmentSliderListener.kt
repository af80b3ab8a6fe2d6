/*
 * Forwards slider moves to the component's listener as values for the selected type. A value is
 * sent only while a type is selected. Drag updates are flagged in progress and the final value is
 * not.
 */
package app.adjustment.ui

import com.dormevan.splice.common.ui.editortoolbar.ui.adjustment.AdjustmentComponent
import slider.SliderValueListener

internal class AdjustmentSliderListener(private val component: AdjustmentComponent) : SliderValueListener {

    override fun onValueChanged(value: Float) {
        component.selectedType?.let { type ->
            component.listener?.onAdjustmentChanged(
                type = type,
                value = value.normalizeValue(type),
                isInProgress = false
            )
        }
    }

    override fun onValueChanging(value: Float) {
        // Slider 25 on SATURATION is reported as 0.25.
        component.selectedType?.let { type ->
            component.listener?.onAdjustmentChanged(
                type = type,
                value = value.normalizeValue(type),
                isInProgress = true
            )
        }
    }
}
