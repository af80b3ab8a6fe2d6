package app.playback

import app.clip.OverlayClip
import app.clip.VideoTrackDescription2
import app.editor.action.EditAction
import app.editor.ui.MarkerControlView
import app.shortcut.state.OverlayPhotoShortcutManagerState

/**
 * The photo overlay's shortcut menu: the callbacks it reports edits through, the view that shows
 * it and the selection it was last shown for. Kept on the timeline as selectionPresenter.
 */
class ArtistState(
    val onOverlaysChanged: (List<OverlayClip>, EditAction) -> Unit,
    val onTrackDropped: (VideoTrackDescription2, Long, EditAction) -> Unit,
    val onSplitRequested: () -> Unit
) {
    var handler: MarkerControlView? = null
    var current: OverlayPhotoShortcutManagerState? = null
}
