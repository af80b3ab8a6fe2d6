package app.playback

import app.clip.VideoTrackDescription2
import app.editor.action.EditAction
import app.editor.ui.SpeedControlView
import app.shortcut.state.PhotoShortcutManagerState

/**
 * The photo clip's shortcut menu: the callbacks it reports edits through, the view that shows it
 * and the selection it was last shown for. OverlayController builds it once and keeps it on the
 * timeline as rulerPresenter.
 */
class ChapterSeekState(
    val onReorderRequested: (VideoTrackDescription2, Long, EditAction) -> Unit,
    val onOverlayRequested: (VideoTrackDescription2, EditAction) -> Unit,
    val onSplitRequested: () -> Unit,
    val onDuplicateRequested: () -> Unit,
    val onDeleteRequested: () -> Unit
) {
    var handler: SpeedControlView? = null
    var current: PhotoShortcutManagerState? = null
}
