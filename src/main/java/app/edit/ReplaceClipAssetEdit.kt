/*
 * Builds an edit that swaps the media file of the video-track clip with clipId and returns the
 * project with a VideoFlat action; other clips pass through unchanged.
 */
package app.edit

import app.editor.action.EditAction
import app.editor.action.InputAction
import app.editor.action.copyWith
import app.editor.action2.EditorState
import app.editor.model.Editable2
import app.editor.model.MediaFile

class ReplaceClipAssetEdit(
    private val editor: EditorState.MainEditor,
    private val clipId: String,
    private val newAsset: MediaFile.Media,
    private val maxDurationMicros: Long
) : (Editable2) -> InputAction {

    override fun invoke(context: Editable2): InputAction {
        val projectDescription = editor.project.mediaItemSource
        return InputAction(
            projectDescription = projectDescription.copy(
                timeline = projectDescription.timeline.copy(
                    videoTrack = with (projectDescription.timeline.videoTrack) {
                        copy(
                            clips = this.clips.map {
                                if (it.id == clipId) {
                                    // Every clip whose id matches is replaced, each built from
                                    // context.duplicate rather than from the original instance.
                                    context.duplicate(it).copyWith(file = newAsset).run {
                                        // The trimmed span keeps its length but starts at zero and
                                        // is capped at maxDurationMicros: trim 2,000,000 to
                                        // 7,000,000 with a cap of 4,000,000 becomes 0 to
                                        // 4,000,000. A null in-point counts as 0, and a null
                                        // out-point stays null.
                                        copyWith(
                                            trimInPointMicros = 0L, // Reset trim points
                                            trimOutPointMicros = trimOutPointMicros?.let {
                                                (it - (trimInPointMicros ?: 0L)).coerceAtMost(maxDurationMicros)
                                            }
                                        )
                                    }
                                } else {
                                    it
                                }
                            }
                        )
                    }
                )
            ),
            actionDescription = EditAction.VideoFlat
        )
    }
}
