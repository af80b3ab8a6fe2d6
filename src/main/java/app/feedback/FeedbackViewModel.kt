/*
 * Store view model for the feedback screen whose setup publishes a WritingFeedback model with the
 * send button disabled.
 */
package app.feedback

import mvi.StoreViewModel

class FeedbackViewModel constructor() :
    StoreViewModel<FeedbackModel, FeedbackState>() {

    override fun setup() {
        updateState(FeedbackModel.WritingFeedback(sendButtonEnabled = false))
    }
}
