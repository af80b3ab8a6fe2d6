/*
 * Builds an edit that toggles the reversed flag in a video clip's transform and replaces the clip
 * through InputAction.replaceClip, choosing the action from the clip's concrete type.
 */
package app.edit

import app.clip.OutputMainVideoClipDescription
import app.clip.TimelineItem
import app.clip.VideoClip
import app.clip.VideoClipDescription
import app.editor.action.EditAction
import app.editor.action.InputAction
import app.editor.action2.EditorState
import app.editor.model.Editable2

internal class ApplyReversedElementEdit(
        private val editor: EditorState.MainEditor,
        private val item: TimelineItem,
        private val reversedFilePath: String
) : (Editable2) -> InputAction {

    override fun invoke(context: Editable2): InputAction {
        val project = editor.project
        // The item must be a VideoClip; any other TimelineItem throws ClassCastException here.
        val item = item as VideoClip
        // A VideoClip that is neither of the two listed types fails with IllegalStateException
        // before anything is changed.
        val actionType: EditAction = when (item) {
            is OutputMainVideoClipDescription -> EditAction.VideoPlain
            is VideoClipDescription -> EditAction.OverlayVideoPlain
            else -> throw IllegalStateException("Unexpected instance found.")
        }

        val updatedMedia = if (item.transform.isReversed) {
            // Switching reversal off clears only the flag and leaves reversedFilePath as it was;
            // switching it on records the new path.
            item.transform.copy(isReversed = false)
        } else {
            item.transform.copy(isReversed = true, reversedFilePath = reversedFilePath)
        }

        // The trimmed range is mirrored, since the media plays backwards
        val start = item.trackIndex - item.sourceOutMicros
        val end = item.trackIndex - item.sourceInMicros

        return InputAction.replaceClip(
                context,
                project.mediaItemSource,
                actionType,
                item.id,
                updatedMedia,
                start,
                end,
                false
        )
    }
}
