/*
 * Transition toolbar display: transition list, current and maximum slider duration, and visibility
 * flags.
 */
package app.toolbar

import app.transition.TransitionListItem

data class TransitionToolbarUIModel(
    val transitionListUIModel: List<TransitionListItem>,
    val currentDuration: Float,
    val maxDuration: Float,
    val isTransitionListVisible: Boolean,
    val isSliderVisible: Boolean,
)
