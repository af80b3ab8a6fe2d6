package app.playback

import app.clip.VideoTrackDescription2
import app.editor.action.EditAction
import app.editor.ui.TrimControlView
import app.shortcut.state.BlankShortcutManagerState

/**
 * The blank clip's shortcut menu: the callbacks it reports edits through, the view that shows it
 * and the selection it was last shown for. Kept on the timeline as snapPresenter.
 */
class SeekState(
    val onDeleteRequested: (VideoTrackDescription2, Long, EditAction) -> Unit,
    val onEditRequested: (VideoTrackDescription2, EditAction) -> Unit,
    val onSplitRequested: () -> Unit,
    val onPauseRequested: () -> Unit,
    val onStopRequested: () -> Unit
) {
    var handler: TrimControlView? = null
    var current: BlankShortcutManagerState? = null
}
