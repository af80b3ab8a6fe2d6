/*
 * Declares edit-history commands: jumping to an entry by index, undo and redo.
 */
package app.edit

import app.editor.action2.EditorAction
import app.editor.action2.EditorState
import mvi.Middleware

internal interface TimelineEditorContract : Middleware<EditorState, EditorAction> {
    fun loadHistoryAction(index: Int)
    fun undo()
    fun redo()
}
