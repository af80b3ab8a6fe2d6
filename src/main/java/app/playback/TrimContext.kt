/*
 * Holds the callbacks TrimController invokes and the mutable player and clip state it reads; most
 * handlers do nothing until clipState is assigned.
 */
package app.playback

import app.clip.VideoTrackDescription2
import app.shortcut.state.VideoShortcutManagerState

class TrimContext(
    val onTrimChanged: (VideoTrackDescription2, Long, app.editor.action.EditAction) -> Unit,
    val onTrimEdit: (VideoTrackDescription2, app.editor.action.EditAction) -> Unit,
    val onTrimStart: () -> Unit,
    val onTrimEnd: () -> Unit,
    val onTrimCancel: () -> Unit
) {
    var player: app.editor.ui.EditorView? = null
    var clipState: VideoShortcutManagerState? = null
}
