/*
 * Turns shortcut selections on a VolumeControlView into VolumeControlListener calls. The view's
 * volumeListener is looked up on every event, so events that arrive before one is registered are
 * dropped.
 */
package app.editor.ui

import shortcut.ShortcutItem
import shortcut.ShortcutItemListener

internal class VolumeControlEventAdapter(private val view: VolumeControlView) :
    ShortcutItemListener {

    override fun onShortcutSelected(item: ShortcutItem) {
        // The first matching type wins, so the order of the branches matters only if one item type
        // is a subtype of another. Unlisted types are ignored. Mute sends the inverse of isMuted
        // as the lock flag: isMuted = true gives onVolumeLockChanged(false).
        when (item) {
            is ShortcutItem.Mute -> view.volumeListener?.onVolumeLockChanged(!item.isMuted)
            is ShortcutItem.ClipItem -> view.volumeListener?.onVolumeChanged()
            is ShortcutItem.Duplicate -> view.volumeListener?.onVolumeReset()
            is ShortcutItem.Split -> view.volumeListener?.onUnmuteClicked()
            is ShortcutItem.MoveUp -> view.volumeListener?.onVolumeDragStart()
            is ShortcutItem.MoveDown -> view.volumeListener?.onVolumeDragEnd()
            is ShortcutItem.Delete -> view.volumeListener?.onMuteClicked()
            else -> Unit
        }
    }
}
