/*
 * Swaps the matching clip for its new description, keeping the list order, and reports the full
 * list to onClipsChanged.
 */
package app.timeline.clips

import app.clip.Identifiable
import app.editor.action.EditAction

internal class ClipUpdateLambda(private val host: ClipStateBinder) : (String, Identifiable, EditAction) -> Unit {
    override fun invoke(clipId: String, newClipDesc: Identifiable, action: EditAction) {
        // If there is no bound state, nothing is reported.
        host.lastState?.let { timelineState ->
            val clipDescriptions = timelineState.clipDescriptions.map {
                if (it.id == clipId) {
                    newClipDesc
                } else {
                    it.toTimelineItem()
                }
            }
            host.onClipsChanged(clipDescriptions, action)
        }
    }
}
