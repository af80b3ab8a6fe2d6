/*
 * A view model typed on Void and DialogState whose initialize hook does nothing, so creating it
 * sets up no state.
 */
package app.feedback

import mvi.IdentityViewModel

class EmptyViewModel constructor() : IdentityViewModel<Void, DialogState>() {
    override fun initialize() {
        // Do nothing
    }
}
