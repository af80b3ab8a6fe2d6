/*
 * Reports a tap on a transition to the binder as a transition action, keyed by the id of the
 * exiting clip.
 */
package app.timeline.clips

import app.editor.action2.Clip

internal class ExitClipLambda(private val host: ClipStateBinder) : (String) -> Unit {
    override fun invoke(exitingClipId: String) {
        host.onTrackTapped(Clip.VideoClipTransition(exitingClipId))
    }
}
