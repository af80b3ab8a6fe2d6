/*
 * Holds the full list of actions and the last action that was applied.
 */
package app.history

import app.editor.action.Action

data class HistoryManagerState(
    val actionList: List<Action>,
    val lastActionApplied: Action
)
