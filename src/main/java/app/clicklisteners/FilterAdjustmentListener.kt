/*
 * Connects a filter picker and its intensity slider to the photo toolbar listener: a picked filter
 * goes to onFilterChanged, and intensity values go out unchanged to one of two handlers.
 */
package app.clicklisteners

import app.editor.model.Effect
import app.filter.FilterCallbacks
import com.dormevan.splice.common.ui.editortoolbar.ui.PhotoToolbarComponent

/**
 * Bridges filter selection and sliders to the photo toolbar listener.
 */
class FilterAdjustmentListener(
    private val photoToolbar: PhotoToolbarComponent
) : FilterCallbacks {

    override fun onFilterSelected(filter: Effect) {
        photoToolbar.listener?.onFilterChanged(filter)
    }

    /**
     * Values still changing go to onScaleChanged, while the settled value below goes to
     * onOpacityChanged.
     */
    override fun onIntensityChanging(intensity: Float) {
        photoToolbar.listener?.onScaleChanged(intensity)
    }

    override fun onIntensityChanged(intensity: Float) {
        photoToolbar.listener?.onOpacityChanged(intensity)
    }
}
