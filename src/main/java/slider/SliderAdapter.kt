/*
 * Shows SliderItemUiModel rows in views inflated from slider_item and bound through
 * StatusRowBinding. SliderItemDiffCallback decides which rows change. Each row shows its label and
 * tints its divider white for milestones or middle gray otherwise. Only the default item shows its
 * icon.
 */
package slider

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StatusRowBinding
import app.ui.handlers.ObservableListAdapter
import com.splice.video.editor.R

class SliderAdapter : ObservableListAdapter<SliderItemUiModel, SliderAdapter.SliderViewHolder>(
    SliderItemDiffCallback
) {
    override fun onBindViewHolder(holder: SliderViewHolder, position: Int) {
        val currentItem = getItem(position)
        with(holder.binding) {
            label.text = currentItem.label

            val indicatorView = divider
            val color = ContextCompat.getColor(
                root.context,
                if (currentItem.isMilestone) R.color.grey_scale_white else R.color.grey_scale_middle_gray
            )

            // All three state entries use the same colour, so the tint stays the same whether the
            // divider is selected, enabled or disabled.
            indicatorView.backgroundTintList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_enabled)
                ),
                IntArray(3) { color }
            )

            // Cause a refresh
            indicatorView.isActivated = indicatorView.isActivated.not()
            // Revert back to original status
            indicatorView.isActivated = indicatorView.isActivated.not()

            // Cause a refresh
            indicatorView.isEnabled = indicatorView.isEnabled.not()
            // Revert back to original status
            indicatorView.isEnabled = indicatorView.isEnabled.not()

            // Update the default marker
            icon.visibility = if (currentItem.isDefault) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Inflating with attachToRoot false lets the RecyclerView attach the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderAdapter.SliderViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.slider_item, parent, false)
        val binding = StatusRowBinding.bind(itemView)

        // Size the ellipse to three indicator widths
        binding.icon.let {
            // The icon is made square at three indicator widths. For example, a 4 px
            // slider_indicator_width gives 12 by 12.
            val desiredWidth = it.resources.getDimensionPixelSize(R.dimen.slider_indicator_width) * 3

            // A freshly inflated view has not been measured yet, so its width is normally 0 here
            // and the params are replaced.
            if (it.width != desiredWidth) {
                // Assigning layoutParams requests a new layout with the new size.
                it.layoutParams = it.layoutParams.apply {
                    width = desiredWidth
                    height = desiredWidth
                }
            }
        }

        return SliderViewHolder(binding)
    }

    /**
     * Overridden as public so code outside the adapter can read the model at a given position.
     */
    public override fun getItem(position: Int): SliderItemUiModel = super.getItem(position)

    /**
     * Holds the binding so onBindViewHolder can reach label, divider and icon without looking
     * views up.
     */
    class SliderViewHolder(val binding: StatusRowBinding) :
        RecyclerView.ViewHolder(binding.root)
}
