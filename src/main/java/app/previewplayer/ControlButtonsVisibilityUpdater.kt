/*
 * Shows or hides the preview player's whole button group from a single hidden flag; hiding uses
 * GONE, so the group also gives up its layout space.
 */
package app.previewplayer

import android.view.View
import com.dormevan.splice.common.ui.previewplayer.PreviewPlayerComponent

class ControlButtonsVisibilityUpdater(
    private val component: PreviewPlayerComponent,
) : (Boolean) -> Unit {
    override fun invoke(hidden: Boolean) {
        component.binding.allButtons.visibility = if (hidden) View.GONE else View.VISIBLE
    }
}
