package app.playback

import app.clip.OverlayClip
import app.editor.action.EditAction
import app.editor.ui.VolumeControlView
import app.shortcut.state.OverlayVideoShortcutManagerState

/**
 * The video overlay's shortcut menu: the callbacks it reports edits through, the view that shows
 * it and the selection it was last shown for. Kept on the timeline as dragPresenter.
 */
class GenreState(
    val onMuteRequested: (List<OverlayClip>, EditAction) -> Unit,
    val onTrimRequested: () -> Unit,
    val onSplitRequested: () -> Unit
) {
    var handler: VolumeControlView? = null
    var current: OverlayVideoShortcutManagerState? = null
}
