/*
 * Implements TransitionSelectionListener by forwarding each selected TransitionType to
 * onTransitionSelected on the transition toolbar component's listener, or doing nothing when it is
 * null.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.TransitionToolbarComponent
import app.transition.TransitionSelectionListener
import app.transition.TransitionType

class TransitionToolbarListener(
    private val component: TransitionToolbarComponent,
) : TransitionSelectionListener {

    override fun onTransitionSelected(type: TransitionType) {
        component.listener?.onTransitionSelected(type)
    }
}
