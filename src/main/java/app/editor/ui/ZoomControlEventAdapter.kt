/*
 * Turns shortcut selections on a ZoomControlView into ZoomControlListener calls. The listener is
 * read from the view for each event.
 */
package app.editor.ui

import shortcut.ShortcutItem
import shortcut.ShortcutItemListener

internal class ZoomControlEventAdapter(private val view: ZoomControlView) :
    ShortcutItemListener {

    override fun onShortcutSelected(item: ShortcutItem) {
        // The first matching type wins. Any other item type is ignored, and every branch does
        // nothing while zoomListener is null.
        when (item) {
            is ShortcutItem.EditTextItem -> view.zoomListener?.onZoomChanged()
            is ShortcutItem.Duplicate -> view.zoomListener?.onZoomReset()
            is ShortcutItem.Delete -> view.zoomListener?.onZoomIn()
            is ShortcutItem.MoveDown -> view.zoomListener?.onZoomRightMoved()
            is ShortcutItem.MoveUp -> view.zoomListener?.onZoomLeftMoved()
            is ShortcutItem.Split -> view.zoomListener?.onZoomOut()
            else -> Unit
        }
    }
}
