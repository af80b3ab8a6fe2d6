package app.history

import app.editor.action.EditAction

/**
 * @property actionDescription the [EditAction] representing this [HistoryItem]
 * @property isSelected `true` if this item is selected
 */
public data class HistoryItem(
    val actionDescription: EditAction,
    val isSelected: Boolean
)
