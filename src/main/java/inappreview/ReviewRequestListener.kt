package inappreview

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Launches the in-app review flow on the current activity once the review info request is done.
 * A failed request or no current activity skips the flow.
 */
internal class ReviewRequestListener(
    private val prompter: ReviewPrompter,
    private val manager: ReviewManager
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (!task.isSuccessful) {
            Log.e("ReviewPrompter", "Review info request failed", task.exception)
            return
        }
        val activity = prompter.jsonParser.activity ?: return
        manager.launchReviewFlow(activity, task.result)
    }
}
