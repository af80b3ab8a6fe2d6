/*
 * Turns shortcut selections on a SpeedControlView into SpeedControlListener calls. The view's
 * speedListener is read when each event arrives, so replacing it takes effect at the next
 * selection.
 */
package app.editor.ui

import shortcut.ShortcutItem
import shortcut.ShortcutItemListener

internal class SpeedControlEventAdapter(private val view: SpeedControlView) :
    ShortcutItemListener {

    override fun onShortcutSelected(item: ShortcutItem) {
        // The first matching type wins, and any unlisted item type is ignored. If no speed
        // listener is registered yet, each branch becomes a no-op because of the safe call.
        when (item) {
            is ShortcutItem.Overlay -> view.speedListener?.onSpeedDragEnd()
            is ShortcutItem.Duplicate -> view.speedListener?.onSpeedReset()
            is ShortcutItem.Delete -> view.speedListener?.onSpeedIncreased()
            is ShortcutItem.Reorder -> view.speedListener?.onSpeedDragStart()
            is ShortcutItem.Split -> view.speedListener?.onSpeedDecreased()
            else -> Unit
        }
    }
}
