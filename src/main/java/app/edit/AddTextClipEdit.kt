/*
 * Builds an edit that appends one text caption at the playhead, styled from the project's latest
 * text preferences, and returns the updated project with a CaptionDirect action.
 */
package app.edit

import app.editor.action.EditAction
import app.editor.action.InputAction
import app.editor.action2.EditorState
import app.editor.model.Editable2

internal class AddTextClipEdit(
    private val editor: EditorState.MainEditor,
    private val text: String,
    private val fontSize: Int
) : (Editable2) -> InputAction {

    override fun invoke(context: Editable2): InputAction {
        val textPreferences = editor.projectPreferences.latestTextPreferences
        val projectDescription = editor.project.mediaItemSource
        val timestampMicros = editor.playhead
        // The caption always lasts 4,000,000 µs with rotation 0, scale 1 and no position or mask.
        // The font falls back to the editor's first font only when no preferred font path is set,
        // and first() throws if that list is empty.
        val caption = context.createCaption(
            text = text,
            inPointMicros = timestampMicros,
            durationOnTimelineMicros = 4000000L,
            fontPath = textPreferences.fontAssetPath ?: editor.fonts.first().assetPath,
            fontColor = textPreferences.captionColor,
            fontSize = fontSize,
            position = null,
            rotation = 0f,
            backgroundColor = textPreferences.backgroundColor,
            scale = 1.0f,
            mask = null,
        )

        val newTimeline = projectDescription.timeline.copy(
                overlays = projectDescription.timeline.overlays.toMutableList()
                    .apply { add(caption) }
            )

        return InputAction(
            projectDescription = projectDescription.copy(timeline = newTimeline),
            actionDescription = EditAction.CaptionDirect
        )
    }
}
