package history.state

import app.clip.ProjectDescription2 as ProjectDescription
import app.editor.action.Action
import app.editor.telemetry.SpliceError
import base.functional.Either

/**
 * push (append an action after the applied one) and moveTo (apply an action already in the list)
 * return the new history state, or a SpliceError.
 */
interface ProjectHistoryManager {
    fun getHistory(project: ProjectDescription): HistoryState
    fun push(transaction: Action): Either<SpliceError, HistoryState>
    fun moveTo(transaction: Action): Either<SpliceError, HistoryState>
}
