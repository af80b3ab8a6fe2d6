/*
 * Passes overlay video slider events on. A settled value goes to onFadeInChanged and an
 * in-progress value goes to onFadeOutChanged, and both are dropped when no listener is set.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent
import slider.SliderValueListener

class OverlayVideoSpeedListener(private val toolbar: OverlayVideoToolbarComponent) : SliderValueListener {

    override fun onValueChanged(value: Float) =
        toolbar.listener?.onFadeInChanged(value) ?: Unit

    override fun onValueChanging(value: Float) =
        toolbar.listener?.onFadeOutChanged(value) ?: Unit
}
