package inappreview

/**
 * the kind of event that triggers a review. [SOFT] triggers use their own threshold, lowered by a frequency bonus before the first request
 */
enum class TriggerType {
    /**
     * ReviewPrompter keeps a separate stored count for each value and resets both after a prompt.
     */
    SOFT, HARD
}
