/*
 * Toggles the horizontal median guide's visibility, touching the view only when its state differs
 * from the requested one.
 */
package app.previewplayer

import android.view.View
import com.dormevan.splice.common.ui.previewplayer.PreviewPlayerComponent

class HorizontalMedianVisibilityUpdater(
    private val component: PreviewPlayerComponent,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        // Only VISIBLE counts as shown, so an INVISIBLE median passed false stays INVISIBLE rather
        // than becoming GONE.
        if ((component.binding.horizontalMedian.visibility == View.VISIBLE) != visible) {
            component.binding.horizontalMedian.visibility =
                if (visible) View.VISIBLE else View.GONE
        }
    }
}
