package slider

import androidx.recyclerview.widget.RecyclerView
import com.dormevan.splice.common.ui.editortoolbar.ui.slider.SliderComponent
import oracle.scroll.ScrollSettleListener
import ui.recycler.PopupWindowFactory

/**
 * Updates the label and notifies the listener from the item that the scroll lands on.
 */
internal class SliderScrollListener(
    private val component: SliderComponent
) : ScrollSettleListener() {
    override fun onSettlingScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        getCurrentValueItem()?.let {
            with(component) {
                binding.currentItem.text = formatValue(it, suffixHardMilestone)

                // Milestone feedback fires only on arriving at the min or max value, not on every
                // scroll event while it stays there.
                if (lastCurrentValue != it && (it == minValue || it == maxValue)) {
                    PopupWindowFactory.performHapticFeedback(component)
                }
                // This must run after the comparison above, or the arrival check would never see a
                // change.
                lastCurrentValue = it
                listener?.onValueChanging(it)
            }
        }
    }

    override fun onSettled(recyclerView: RecyclerView) {
        getCurrentValueItem()?.let {
            with(component) {
                binding.currentItem.text = formatValue(it, suffixHardMilestone)
                lastCurrentValue = it
                listener?.onValueChanged(it)
            }
        }
    }

    private fun getCurrentValueItem(): Float? {
        // The list is padded to a zero-width centre window, so the one visible item is the one
        // under the centre. This returns -1 when none is, so the range check yields null and
        // nothing is updated.
        val index = component.layoutManager.findFirstVisibleItemPosition()
        return if (index in 0 until component.itemAdapter.itemCount) {
            component.itemAdapter.getItem(index).value
        } else {
            null
        }
    }
}
