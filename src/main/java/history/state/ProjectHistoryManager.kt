package history.state

import app.clip.ProjectDescription2 as ProjectDescription
import app.editor.action.Action
import app.editor.telemetry.SpliceError
import base.functional.Either

/**
 * Undo and redo return the new history state, or a SpliceError.
 */
interface ProjectHistoryManager {
    fun getHistory(project: ProjectDescription): HistoryState
    fun undo(transaction: Action): Either<SpliceError, HistoryState>
    fun redo(transaction: Action): Either<SpliceError, HistoryState>
}
