package app.edit

import app.editor.action.EditAction
import app.editor.action.InputAction
import app.editor.action2.EditorState
import app.editor.model.Editable2
import lists.asList

/**
 * Appends one caption overlay at the playhead. The project, preferences and fonts are read from
 * editor; the invoked context only builds the caption.
 */
internal class AddTextClipEdit(
    private val editor: EditorState.MainEditor,
    private val text: String,
    private val fontSize: Int
) : (Editable2) -> InputAction {

    override fun invoke(context: Editable2): InputAction {
        val textPreferences = editor.projectPreferences.latestTextPreferences
        val projectDescription = editor.project.projectDescription
        val timestampMicros = editor.playhead
        // first() throws NoSuchElementException when no preferred font is set and editor.fonts is
        // empty. 4000000L gives a 4-second caption.
        val caption = context.createCaption(
            text = text,
            timestampMicros = timestampMicros,
            defaultDurationMicros = 4000000L,
            fontPath = textPreferences.fontAssetPath ?: editor.fonts.first().path,
            textColor = textPreferences.captionColor,
            fontSize = fontSize,
            backgroundId = null,
            originalCanvasWidth = 0f,
            backgroundColor = textPreferences.backgroundColor,
            anchorRatio = 1.0f,
            templateId = null,
        )

        // Existing overlays keep their order and the caption goes last.
        val newTimeline = projectDescription.timeline.copy(
                overlays = projectDescription.timeline.overlays.asList().toMutableList()
                    .apply { add(caption) }
            )

        return InputAction(
            newProjectDescription = projectDescription.copy(timeline = newTimeline),
            actionType = EditAction.AddText
        )
    }
}
