package app.playback

import app.clip.AudioTrackDescription
import app.editor.action.EditAction
import app.editor.ui.PlaybackControlView
import app.shortcut.state.AudioShortcutManagerState

/**
 * The audio clip's shortcut menu: the callbacks it reports edits through, the view that shows it
 * and the selection it was last shown for. Kept on the timeline as cursorPresenter.
 */
class PlaylistState(
    val loopState: (List<AudioTrackDescription>, EditAction) -> Unit,
    val shuffleState: () -> Unit
) {
    var handler: PlaybackControlView? = null
    var current: AudioShortcutManagerState? = null
}
