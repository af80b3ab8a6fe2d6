/*
 * Model for the feedback screen: its one variant, WritingFeedback, records whether the send button
 * is enabled.
 */
package app.feedback

sealed class FeedbackModel {
    data class WritingFeedback(val sendButtonEnabled: Boolean) : FeedbackModel()
}
