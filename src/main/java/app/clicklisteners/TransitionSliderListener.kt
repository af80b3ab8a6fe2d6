/*
 * Routes slider events to the transition toolbar component's listener. onValueChanged maps to
 * onProgressChanged and onValueChanging maps to onDurationChanged, each passing the Float
 * unchanged.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.TransitionToolbarComponent
import slider.SliderValueListener

class TransitionSliderListener(
    private val component: TransitionToolbarComponent,
) : SliderValueListener {

    override fun onValueChanged(value: Float) {
        component.listener?.onProgressChanged(value)
    }

    override fun onValueChanging(value: Float) {
        component.listener?.onDurationChanged(value)
    }
}
