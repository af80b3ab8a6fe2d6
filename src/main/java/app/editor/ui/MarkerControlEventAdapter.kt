/*
 * Turns shortcut selections on a MarkerControlView into MarkerControlListener calls. The view's
 * markerListener is read each time an item is selected rather than captured once, so a listener
 * set later is used from then on.
 */
package app.editor.ui

import shortcut.ShortcutItem
import shortcut.ShortcutItemListener

internal class MarkerControlEventAdapter(private val view: MarkerControlView) :
    ShortcutItemListener {

    override fun onShortcutSelected(item: ShortcutItem) {
        // Type checks run in order and the first match wins. Items of any other type fall to else
        // and are dropped. While markerListener is null, the safe calls turn every branch into a
        // no-op, so selections made before setListener(MarkerControlListener) are lost.
        when (item) {
            is ShortcutItem.ClipItem -> view.markerListener?.onMarkerDeselected()
            is ShortcutItem.Duplicate -> view.markerListener?.onMarkerReset()
            is ShortcutItem.Split -> view.markerListener?.onMarkerRemoved()
            is ShortcutItem.MoveUp -> view.markerListener?.onMarkerMoved()
            is ShortcutItem.MoveDown -> view.markerListener?.onMarkerSelected()
            is ShortcutItem.Delete -> view.markerListener?.onMarkerAdded()
            else -> Unit
        }
    }
}
