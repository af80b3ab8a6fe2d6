/*
 * Rows of the transition list: a transition with its selection flag, or a divider.
 */
package app.transition

sealed class TransitionListItem {
    data class TransitionItem(
        val transition: TransitionType,
        val isSelected: Boolean,
    ) : TransitionListItem()

    object DividerItem : TransitionListItem()
}
