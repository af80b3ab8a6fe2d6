package app.playback

import app.clip.OverlayClip
import app.editor.action.EditAction
import app.editor.ui.ZoomControlView
import app.shortcut.state.CaptionShortcutManagerState

/**
 * The caption's shortcut menu: the callbacks it reports edits through, the view that shows it and
 * the selection it was last shown for. Kept on the timeline as overlayPresenter.
 */
class AlbumState(
    val onEditRequested: (List<OverlayClip>, EditAction) -> Unit,
    val onTrimRequested: () -> Unit,
    val onSplitRequested: () -> Unit
) {
    var handler: ZoomControlView? = null
    var current: CaptionShortcutManagerState? = null
}
