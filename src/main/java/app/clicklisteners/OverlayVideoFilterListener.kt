/*
 * Routes overlay video filter events through a null-safe listener. A chosen Effect goes to
 * onFilterChanged, an in-progress intensity goes to onRotationChanged and a settled intensity goes
 * to onOpacityChanged.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent
import app.editor.model.Effect
import app.filter.FilterCallbacks

class OverlayVideoFilterListener(private val toolbar: OverlayVideoToolbarComponent) : FilterCallbacks {

    override fun onFilterSelected(filter: Effect) =
        toolbar.listener?.onFilterChanged(filter) ?: Unit

    override fun onIntensityChanging(f: Float) =
        toolbar.listener?.onRotationChanged(f) ?: Unit

    override fun onIntensityChanged(f: Float) =
        toolbar.listener?.onOpacityChanged(f) ?: Unit
}
