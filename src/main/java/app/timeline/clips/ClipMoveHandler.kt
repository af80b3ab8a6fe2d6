/*
 * Rebuilds the timeline with one track type's clips replaced and reports it to onClipsMoved,
 * together with the distance moved in microseconds and the edit action. It returns without
 * reporting while no state is set.
 */
package app.timeline.clips

import app.clip.Identifiable
import app.editor.action.EditAction
import app.timeline.state.TrackType

class ClipMoveHandler(
    private val clipController: ClipTimelineController
) : ((TrackType, List<Identifiable>, Long, EditAction) -> Unit) {
    override fun invoke(clipContainerId: TrackType, newClips: List<Identifiable>, microsMoved: Long, action: EditAction) {
        clipController.onClipsMoved(
            ClipTimelineController.buildClipContainer(clipController, clipContainerId, newClips) ?: return,
            microsMoved,
            action,
        )
    }
}
