/*
 * Builds an edit that replaces the clip with clipId by the given media through
 * InputAction.replaceClip, passing 0 and durationMicros as range start and end; with
 * durationMicros 5,000,000 the range is 0 to 5,000,000.
 */
package app.edit

import app.clip.ProjectDescription2 as ProjectDescription
import app.editor.action.EditAction
import app.editor.action.InputAction
import app.editor.model.Editable2
import app.editor.model.MediaFile

internal class InsertClipEdit(
    private val projectDescription: ProjectDescription,
    private val action: EditAction,
    private val clipId: String,
    private val media: MediaFile.Media,
    private val durationMicros: Long
) : (Editable2) -> InputAction {

    override fun invoke(context: Editable2): InputAction {
        return InputAction.replaceClip(context, projectDescription, action, clipId, media, 0L, durationMicros)
    }
}
