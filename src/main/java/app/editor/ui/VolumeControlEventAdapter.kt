package app.editor.ui

import shortcut.ShortcutItem
import shortcut.ShortcutItemListener

internal class VolumeControlEventAdapter(private val view: VolumeControlView) :
    ShortcutItemListener {

    override fun onShortcutSelected(item: ShortcutItem) {
        // The mute item reports its inverted muted flag as the lock state; unlisted items and a
        // null volumeListener produce no call.
        when (item) {
            is ShortcutItem.MuteItem -> view.volumeListener?.onVolumeLockChanged(!item.muted)
            is ShortcutItem.ClipItem -> view.volumeListener?.onVolumeChanged()
            is ShortcutItem.DuplicateItem -> view.volumeListener?.onVolumeReset()
            is ShortcutItem.SplitItem -> view.volumeListener?.onUnmuteClicked()
            is ShortcutItem.MoveUpItem -> view.volumeListener?.onVolumeDragStart()
            is ShortcutItem.MoveDownItem -> view.volumeListener?.onVolumeDragEnd()
            is ShortcutItem.DeleteItem -> view.volumeListener?.onMuteClicked()
        }
    }
}
