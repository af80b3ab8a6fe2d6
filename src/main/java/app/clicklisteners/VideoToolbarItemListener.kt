/*
 * Turns palette selections into background values and sends them to onKeyframeSelected on the
 * video toolbar component's listener.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent
import app.editor.model.VideoClip
import app.palette.PaletteItem
import app.palette.PaletteSelectionListener

class VideoToolbarItemListener(
    private val component: VideoToolbarComponent,
) : PaletteSelectionListener {

    override fun onItemSelected(item: PaletteItem?) {
        // Null items and unmatched item types reach the empty else branch and are ignored.
        when (item) {
            is PaletteItem.ColorItemUIModel -> {
                component.listener?.onKeyframeSelected(VideoClip.Background.Solid(item.color))
            }

            is PaletteItem.ImageItemUIModel -> {
                // Every image item maps to Blank, so which image was picked is not passed on.
                component.listener?.onKeyframeSelected(VideoClip.Background.Blank)
            }

            else -> {
            }
        }
    }
}
