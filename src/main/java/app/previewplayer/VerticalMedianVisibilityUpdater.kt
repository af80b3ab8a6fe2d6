/*
 * Toggles the vertical median guide, writing visibility only when the requested state differs from
 * the current one.
 */
package app.previewplayer

import android.view.View
import com.dormevan.splice.common.ui.previewplayer.PreviewPlayerComponent

class VerticalMedianVisibilityUpdater(
    private val component: PreviewPlayerComponent,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        // An INVISIBLE view compares as hidden, so a false request leaves it INVISIBLE.
        if ((component.binding.verticalMedian.visibility == View.VISIBLE) != visible) {
            component.binding.verticalMedian.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
