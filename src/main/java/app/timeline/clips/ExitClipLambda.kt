package app.timeline.clips

import app.editor.action2.Clip

/**
 * Reports the exiting clip's id as a video clip transition action.
 */
internal class ExitClipLambda(private val host: EventBatch) : (String) -> Unit {
    override fun invoke(exitingClipId: String) {
        host.onClip(Clip.VideoClipTransition(exitingClipId))
    }
}
