/*
 * Builds an edit that toggles an audio clip's reversed flag and replaces it through
 * InputAction.replaceAsset with the trim range mirrored, picking the action from the asset's audio
 * type.
 */
package app.edit

import app.clip.AudioClipDescription2
import app.clip.TimelineItem
import app.editor.action.EditAction
import app.editor.action.InputAction
import app.editor.action2.EditorState
import app.editor.model.MediaFile.AudioType.*
import app.editor.model.Editable2

internal class ApplyReversedClipEdit(
        private val editor: EditorState.MainEditor,
        private val item: TimelineItem,
        private val reversedFilePath: String
) : (Editable2) -> InputAction {
    override fun invoke(context: Editable2): InputAction {
        val project = editor.project
        // Only audio clips are expected; any other TimelineItem throws ClassCastException here.
        val item = item as AudioClipDescription2
        // This when has no else branch, so a new audio type will not compile until it is mapped to
        // an action.
        val actionType: EditAction = when (item.asset.audioType) {
            EMPORIUM, IMPORTED, ECLIPS -> EditAction.MusicFlat
            RECORDED -> EditAction.VoiceRecordingFlat
            EXTRACTED -> EditAction.ExtractedAudioFlat
        }

        val updatedAsset = if (item.asset.isReversed) {
            // Turning reversal off changes only the flag and keeps the stored reversedFilePath.
            item.asset.copy(isReversed = false)
        } else {
            item.asset.copy(isReversed = true, reversedFilePath = reversedFilePath)
        }

        // The trimmed range is mirrored, since the asset plays backwards
        val start = item.assetDurationMicros - item.trimOutPointMicros
        // Example: asset 10,000,000 with trim 1,000,000 to 4,000,000 gives 6,000,000 to 9,000,000,
        // and mirroring again restores the first range.
        val end = item.assetDurationMicros - item.trimInPointMicros

        return InputAction.replaceAsset(
                context,
                project.mediaItemSource,
                actionType,
                item,
                updatedAsset,
                start,
                end
        )
    }
}
