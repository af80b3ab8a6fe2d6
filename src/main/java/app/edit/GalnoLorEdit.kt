/*
 * Builds an edit that rebuilds the video track's clip order from a list of ids and returns it with
 * a VideoPlain action; the Editable2 argument is ignored.
 */
package app.edit

import app.editor.action.EditAction
import app.editor.action.InputAction
import app.editor.action2.EditorState
import app.editor.model.Editable2

internal class GalnoLorEdit(
    private val editor: EditorState.MainEditor,
    private val reorderedClipsIdList: List<String>
) : (Editable2) -> InputAction {

    override fun invoke(@Suppress("UNUSED_PARAMETER") result: Editable2): InputAction {
        val projectDescription = editor.project.mediaItemSource
        val videoTrack = projectDescription.timeline.videoTrack
        val currentClips = videoTrack.clips

        val newVideoTrack = videoTrack.copy(
            clips = reorderedClipsIdList.mapNotNull { id ->
                currentClips.firstOrNull { it.id == id }
            }
        )

        return InputAction(
            projectDescription = projectDescription.copy(
                timeline = projectDescription.timeline.copy(
                    videoTrack = newVideoTrack
                )
            ),
            actionDescription = EditAction.VideoPlain
        )
    }
}
