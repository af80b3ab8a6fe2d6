/*
 * Maps palette selections to background requests on the photo toolbar listener, wrapping each
 * choice in a VideoClip.Background value passed to onActionRequested.
 */
package app.clicklisteners

import app.editor.model.VideoClip
import app.palette.PaletteItem
import app.palette.PaletteSelectionListener
import com.dormevan.splice.common.ui.editortoolbar.ui.PhotoToolbarComponent

/**
 * Bridges palette color/image selections to the photo toolbar background listener.
 */
class PhotoToolbarItemListener(
    private val photoToolbar: PhotoToolbarComponent
) : PaletteSelectionListener {

    override fun onItemSelected(item: PaletteItem?) {
        // A color item becomes a Solid background carrying its color, while an image item becomes
        // Blank, so no image data is passed on; null and other kinds send nothing.
        when (item) {
            is PaletteItem.ColorItemUIModel -> {
                photoToolbar.listener?.onActionRequested(VideoClip.Background.Solid(color = item.color))
            }
            is PaletteItem.ImageItemUIModel -> {
                photoToolbar.listener?.onActionRequested(VideoClip.Background.Blank)
            }
            else -> Unit
        }
    }
}
