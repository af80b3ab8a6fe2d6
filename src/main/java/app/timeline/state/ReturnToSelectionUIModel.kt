/*
 * Two flags for showing the return-to-selection indicator at start or end.
 */
package app.timeline.state

data class ReturnToSelectionUIModel(
    val showAtStart:Boolean,
    val showAtEnd:Boolean
)
