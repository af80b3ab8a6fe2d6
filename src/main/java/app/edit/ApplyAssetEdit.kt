/*
 * Wraps a clip replacement as an edit: invoking it passes the Editable2 plus the project, action,
 * clip id and media fixed at construction to InputAction.replaceClip.
 */
package app.edit

import app.clip.ProjectDescription2 as ProjectDescription
import app.editor.action.EditAction
import app.editor.action.InputAction
import app.editor.model.Editable2
import app.editor.model.MediaFile

internal class ApplyAssetEdit(
        private val projectDescription: ProjectDescription,
        private val action: EditAction,
        private val clipId: String,
        private val media: MediaFile.Media
) : (Editable2) -> InputAction {

    override fun invoke(context: Editable2): InputAction {
        return InputAction.replaceClip(context, projectDescription, action, clipId, media)
    }
}
