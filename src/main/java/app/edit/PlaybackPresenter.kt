/*
 * Turns playback commands into EditorActions sent through the view-model plugin, and gives its
 * CompositeViewModelPlugin base an empty list.
 */
package app.edit

import analytics2.EventLogger
import app.editor.action2.EditorAction
import app.editor.action2.EditorState
import mvi.CompositeViewModelPlugin

class PlaybackPresenter(
    private val eventLogger: EventLogger
) : CompositeViewModelPlugin<EditorState, EditorAction>(emptyList()),
    PlaybackContract {

    override fun seekTo(position: Long) {
        // Each command runs only inside ifEditorLoaded, and pausePlayback sends its action only
        // while the editor reports isPlaying.
        ifEditorLoaded(eventLogger) {
            sendAction(
                action = EditorAction.PlayInterval(position)
            )
        }
    }

    override fun pausePlayback() {
        ifEditorLoaded(eventLogger) { editor ->
            if (editor.isPlaying) {
                sendAction(
                    action = EditorAction.OpenTextEditor
                )
            }
        }
    }
}
