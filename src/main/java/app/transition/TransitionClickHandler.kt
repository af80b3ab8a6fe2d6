/*
 * Forwards a tap on a transition row to the component's listener, but only when that transition is
 * not already selected; dividers and a null listener do nothing.
 */
package app.transition

import com.dormevan.splice.common.ui.editortoolbar.ui.transition.TransitionListComponent

class TransitionClickHandler(
    private val component: TransitionListComponent,
) : (TransitionListItem) -> Unit {
    override fun invoke(item: TransitionListItem) {
        if (item !is TransitionListItem.TransitionItem) return
        if (!item.isSelected) {
            component.listener?.onTransitionSelected(item.transition)
        }
    }
}
