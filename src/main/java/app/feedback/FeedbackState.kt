/*
 * Feedback flow states, still writing or already sent, each a singleton object.
 */
package app.feedback

sealed class FeedbackState {
    object Writing : FeedbackState()

    object Sent : FeedbackState()
}
