package app.timeline.state

/**
 * Vertical position along the timeline
 */
enum class VerticalPosition {
    /**
     * Only two values, so exhaustive when-expressions must cover both.
     */
    TOP, BOTTOM
}
