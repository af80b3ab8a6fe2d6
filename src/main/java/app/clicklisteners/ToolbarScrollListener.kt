/*
 * Shows or hides the two edge gradients of the action toolbar list according to whether that list
 * can still scroll in each direction.
 */
package app.clicklisteners

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import databinding.ComponentActionToolbarBinding
import utils.canScrollDown
import utils.canScrollUp

/**
 * Listener for ActionToolbar scroll.
 */
class ToolbarScrollListener(
    private val binding: ComponentActionToolbarBinding
) : RecyclerView.OnScrollListener() {
    /**
     * Reads scroll state from the binding's list rather than the recyclerView argument, and reruns
     * on every scroll event.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        with(binding) {
            gradientStart.isVisible = actionToolbarRecyclerView.canScrollUp()
            gradientEnd.isVisible = actionToolbarRecyclerView.canScrollDown()
        }
    }
}
