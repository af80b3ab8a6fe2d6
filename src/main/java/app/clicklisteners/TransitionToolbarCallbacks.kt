/*
 * Declares callbacks for a selected transition type, a Float duration, a Float progress value and
 * a reset.
 */
package app.clicklisteners

import app.transition.TransitionType

interface TransitionToolbarCallbacks {
    fun onTransitionSelected(type: TransitionType)
    fun onDurationChanged(duration: Float)
    fun onTransitionReset()
    fun onProgressChanged(progress: Float)
}
