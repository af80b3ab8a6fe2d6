package slider

import androidx.recyclerview.widget.RecyclerView
import com.dormevan.splice.common.ui.editortoolbar.ui.slider.SliderComponent
import oracle.scroll.ScrollSettleListener
import ui.extensions.onMilestoneReached

/**
 * Updates the label and notifies the listener from the item that the scroll lands on.
 */
internal class SliderScrollListener(
    private val component: SliderComponent
) : ScrollSettleListener() {
    override fun onSettlingScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        getCurrentValueItem()?.let {
            with(component) {
                binding.valueLabel.text = formatValue(it, suffixHardMilestone)

                // Milestone feedback fires only on arriving at the min or max value, not on every
                // scroll event while it stays there.
                if (lastValue != it && (it == minValue || it == maxValue)) {
                    component.onMilestoneReached()
                }
                // This must run after the comparison above, or the arrival check would never see a
                // change.
                lastValue = it
                listener?.onValueChanging(it)
            }
        }
    }

    override fun onSettled(recyclerView: RecyclerView) {
        getCurrentValueItem()?.let {
            with(component) {
                binding.valueLabel.text = formatValue(it, suffixHardMilestone)
                lastValue = it
                listener?.onValueChanged(it)
            }
        }
    }

    private fun getCurrentValueItem(): Float? {
        // This returns -1 when no item is fully visible, so the range check yields null and
        // nothing is updated.
        val index = component.layoutManager.findFirstCompletelyVisibleItemPosition()
        return if (index in 0 until component.itemAdapter.itemCount) {
            component.itemAdapter.getItem(index).value
        } else {
            null
        }
    }
}
