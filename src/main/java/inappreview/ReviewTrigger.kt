package inappreview

/**
 * Something that counts review triggers and may then prompt; launching the review flow is one
 * such trigger.
 */
interface ReviewTrigger : RatingService {
    fun onTrigger(forcePrompt: Boolean)

    override fun launchReviewFlow(forcePrompt: Boolean) = onTrigger(forcePrompt)
}
