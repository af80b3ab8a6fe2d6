/*
 * Declares playback commands, seeking and pausing, as a Middleware over editor state and actions.
 */
package app.edit

import app.editor.action2.EditorAction
import app.editor.action2.EditorState
import mvi.Middleware

interface PlaybackContract : Middleware<EditorState, EditorAction> {
    fun seekTo(position: Long)
    fun pausePlayback()
}
