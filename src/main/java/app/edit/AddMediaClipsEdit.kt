/*
 * Builds an edit that places each item of mediaList on the overlay layer, one after another
 * starting at the playhead, and returns the new project with an OverlayVideoDirect action. It
 * reads the editor's project at invoke time and builds a new overlay list from a copy, so the
 * existing list is left as it was.
 */
package app.edit

import app.editor.action.EditAction
import app.editor.action.InputAction
import app.editor.action2.EditorState
import app.editor.model.Editable2
import app.editor.model.OverlayAssetInfo

internal class AddMediaClipsEdit(
    private val editor: EditorState.MainEditor,
    private val mediaList: List<OverlayAssetInfo>
) : (Editable2) -> InputAction {

    override fun invoke(context: Editable2): InputAction {
        val projectDescription = editor.project.mediaItemSource
        var currentStartTimeMicros = editor.playhead
        // Clips follow one another; media without a known duration takes 4 seconds
        val overlays = mediaList.map {
            val overlay = context.create(
                asset = it.asset,
                assetDurationMicros = it.durationMicros,
                inPointMicros = currentStartTimeMicros
            )
            // Example: playhead 1,000,000 with durations 2,000,000 and null gives starts of
            // 1,000,000 and 3,000,000, and a further item would start at 7,000,000.
            currentStartTimeMicros += (it.durationMicros ?: 4000000L)
            overlay
        }
        val newTimeline = projectDescription.timeline.copy(
            overlays = projectDescription.timeline.overlays.toMutableList()
                .apply { addAll(overlays) }
        )
        return InputAction(
            projectDescription = projectDescription.copy(timeline = newTimeline),
            actionDescription = EditAction.OverlayVideoDirect
        )
    }
}
