/*
 * Two states for a dialog, shown or dismissed, each a singleton object, so states compare by
 * identity.
 */
package app.feedback

sealed class DialogState {
    object Shown : DialogState()

    object Dismissed : DialogState()
}
