/*
 * Passes slider values on to the component's listener and does nothing when that listener is null.
 * Values that have settled go to onVolumeChanged, while values reported through onValueChanging go
 * to onFadeChanged.
 */
package editortoolbar.volume

import com.dormevan.splice.common.ui.editortoolbar.ui.volume.VolumeComponent
import slider.SliderValueListener

class VolumeSliderListener(private val component: VolumeComponent) : SliderValueListener {

    override fun onValueChanged(value: Float) {
        component.listener?.onVolumeChanged(value)
    }

    override fun onValueChanging(value: Float) {
        component.listener?.onFadeChanged(value)
    }
}
