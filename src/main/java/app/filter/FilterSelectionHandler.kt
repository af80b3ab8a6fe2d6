/*
 * Handles taps on filter tiles: tapping the already selected tile shows or hides the intensity
 * slider, and tapping any other tile reports that filter.
 */
package app.filter

import androidx.core.view.isVisible
import com.dormevan.splice.common.ui.editortoolbar.ui.filter.FilterComponent

internal class FilterSelectionHandler(
    private val component: FilterComponent
) : (FilterListItem) -> Unit {

    override fun invoke(click: FilterListItem) {
        if (click !is FilterListItem.FilterItem) {
            return
        }
        if (click.isSelected) {
            val slider = component.binding.slider
            // xor(true) flips the current value, so visible becomes hidden and hidden becomes
            // visible.
            slider.isVisible = slider.isVisible.xor(true)
        } else {
            // With no listener set, a tap on an unselected filter is ignored.
            val listener = component.listener ?: return
            listener.onFilterSelected(click.filter)
        }
    }
}
