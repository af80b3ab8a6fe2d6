/*
 * Snapshot of the action list, the last applied action, and undo/redo availability.
 */
package history.state

import app.editor.action.Action

data class HistoryState(
    val actionsList: List<Action>,
    val lastActionApplied: Action,
    val canUndo: Boolean,
    val canRedo: Boolean
)
