/*
 * Lists three stateless clip states, empty, loading and error, as singleton objects.
 */
package app.editor.model

sealed class ClipState {
    object EmptyState : ClipState()
    object LoadingState : ClipState()
    object ErrorState : ClipState()
}
