/*
 * One-off UI events: NoOp, or OpenUrlInBrowser carrying the URL to open.
 */
package app.feedback

sealed class UiEvent {

    object NoOp : UiEvent()

    data class OpenUrlInBrowser(val url: String) : UiEvent()
}
