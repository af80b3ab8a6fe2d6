package app.edit

import analytics2.EventLogger
import app.editor.action2.EditorAction
import app.editor.action2.EditorState
import app.timeline.ResultLogging
import errors.toErrorInfo
import mvi.CompositeViewModelPlugin

/**
 * Runs block with the editor state when the editor is loaded; Loading is ignored and any other
 * state is logged as an error without running block.
 */
internal inline fun CompositeViewModelPlugin<EditorState, EditorAction>.ifEditorLoaded(
    eventLogger: EventLogger,
    block: (EditorState.MainEditor) -> Unit,
) {
    when (val current = state) {
        is EditorState.MainEditor -> block(current)
        EditorState.Loading -> Unit
        else -> ResultLogging.logError(IllegalStateException("Unexpected instance found.").toErrorInfo(), eventLogger)
    }
}
