package app.edit

import app.clip.AudioClipDescription2
import app.clip.ProjectDescription2 as ProjectDescription
import app.editor.action.EditAction
import app.editor.action.InputAction
import app.editor.model.Editable2
import app.editor.model.MediaFile

internal class ApplyClipRangeEdit(
        private val projectDescription: ProjectDescription,
        private val audioClip: AudioClipDescription2?,
        private val audio: MediaFile.Audio
) : (Editable2) -> InputAction {
    override fun invoke(context: Editable2): InputAction {
        // The trim points come from the existing clip unchanged. Both are null when audioClip is
        // null. The action is always MusicFlat.
        return InputAction.replaceAsset(
                context,
                projectDescription,
                EditAction.MusicFlat,
                audioClip,
                audio,
                audioClip?.trimInPointMicros,
                audioClip?.trimOutPointMicros
        )
    }
}
