package inappreview

/**
 * Starts the in-app review flow; bound in Koin as the review prompter.
 */
interface RatingService {
    /**
     * forcePrompt asks for the review even when the prompter's own limits would skip it.
     */
    fun launchReviewFlow(forcePrompt: Boolean)
}
