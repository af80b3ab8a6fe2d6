/*
 * Replaces one clip, matched by id, in the last bound timeline state and reports the whole list to
 * onClipsMoved together with the new trim-in point.
 */
package app.timeline.clips

import app.clip.Identifiable
import app.editor.action.EditAction

internal class ClipTimeUpdateLambda(private val host: ClipStateBinder) : (String, Identifiable, Long, EditAction) -> Unit {
    override fun invoke(clipId: String, newClipDesc: Identifiable, newTrimInPoint: Long, action: EditAction) {
        // Before any state is bound, the update is dropped.
        host.lastState?.let { timelineState ->
            val clipDescriptions = timelineState.clipDescriptions.map {
                if (it.id == clipId) {
                    newClipDesc
                } else {
                    it.toTimelineItem()
                }
            }
            host.onClipsMoved(clipDescriptions, newTrimInPoint, action)
        }
    }
}
