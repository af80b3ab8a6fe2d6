/*
 * Replaces the clips of one track type with the given list and reports the rebuilt timeline to
 * onClipsUpdated with the caller's action. Nothing is reported while the controller has no state.
 */
package app.timeline.clips

import app.clip.Identifiable
import app.editor.action.EditAction
import app.timeline.state.TrackType

class ClipBatchActionHandler(
    private val clipController: ClipTimelineController
) : ((TrackType, List<Identifiable>, EditAction) ->
Unit) {
    override fun invoke(clipContainerId: TrackType, newClips: List<Identifiable>, action: EditAction) {
        clipController.onClipsUpdated(
            ClipTimelineController.buildClipContainer(clipController, clipContainerId, newClips) ?: return,
            action,
        )
    }
}
