package app.timeline.state

import app.transition.TransitionType

/**
 * What a transition button shows: whether a transition is set, whether it is selected and how
 * wide its selection box is, in pixels.
 */
data class TransitionUIModel(
    val transition: TransitionType?,
    val isSelected: Boolean,
    val selectionWidthPixels: Int,
)
