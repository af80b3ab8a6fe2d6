/*
 * Passes audio toolbar slider events on through a null-safe listener. A settled value goes to
 * onFadeInChanged and an in-progress value goes to onFadeOutChanged.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.AudioToolbarComponent
import slider.SliderValueListener

class AudioToolbarSpeedListener(private val toolbar: AudioToolbarComponent) : SliderValueListener {

    override fun onValueChanged(value: Float) =
        toolbar.listener?.onFadeInChanged(value) ?: Unit

    override fun onValueChanging(value: Float) =
        toolbar.listener?.onFadeOutChanged(value) ?: Unit
}
