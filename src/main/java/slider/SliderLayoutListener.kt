/*
 * Acts once, on the first layout change: it scrolls the slider to its current value, then attaches
 * the scroll listener.
 */
package slider

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dormevan.splice.common.ui.editortoolbar.ui.slider.SliderComponent

class SliderLayoutListener(
    private val component: SliderComponent
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Unregistering first makes this a one-shot listener, so later layouts never rescroll the
        // slider or add the scroll listener a second time.
        view.removeOnLayoutChangeListener(this)
        with(component) {
            scrollToValue(currentValue)
            binding.sliderItems.addOnScrollListener(component.scrollListener)
        }
    }
}
