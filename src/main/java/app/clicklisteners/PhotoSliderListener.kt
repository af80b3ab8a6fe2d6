/*
 * Feeds slider values to the photo toolbar listener's duration handlers, keeping the two phases
 * apart: in-progress values go to onPhotoDurationChanging and the settled value goes to
 * onPhotoDurationChanged.
 */
package app.clicklisteners

import slider.SliderValueListener
import com.dormevan.splice.common.ui.editortoolbar.ui.PhotoToolbarComponent

/**
 * Bridges slider changes to the photo toolbar component listener.
 */
class PhotoSliderListener(
    private val photoToolbar: PhotoToolbarComponent
) : SliderValueListener {

    override fun onValueChanged(value: Float) {
        photoToolbar.listener?.onPhotoDurationChanged(value)
    }

    override fun onValueChanging(value: Float) {
        photoToolbar.listener?.onPhotoDurationChanging(value)
    }
}
