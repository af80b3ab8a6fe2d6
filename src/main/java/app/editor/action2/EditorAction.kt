/*
 * Defines the closed set of actions the editor can raise. Commands with no input are singleton
 * objects, and commands that need input are data classes carrying ids, paths and settings. Because
 * the class is sealed, a when expression over EditorAction can be exhaustive without an else
 * branch, so any new subtype must be handled wherever such a when exists.
 */
package app.editor.action2

import com.dormevan.splice.domain.media.ReverseMediaType
import com.dormevan.splice.domain.timeline.entities.TextPreferences
import com.dormevan.splice.editor.ActionTrigger
import com.dormevan.splice.project.settings.SelectedSettings
import com.dormevan.splice.galnolor.GalnoLorElementDescription

sealed class EditorAction {

    /**
     * Data class subtypes compare by their fields, so two actions with equal arguments are equal.
     * Object subtypes have a single instance each.
     */
    data class NavigateToExport(val projectId: String) : EditorAction()
    object ClearSelection : EditorAction()


    data class ReplaceMainClip(val assetId: String) : EditorAction()

    data class ReplaceAudio(
        val assetId: String,
        val projectId: String
    ) : EditorAction()

    data class ReplaceOverlay(val assetId: String) : EditorAction()

    object ClearEffects : EditorAction()
    data class AddMusic(val projectId: String) : EditorAction()
    object OpenMediaPicker : EditorAction()
    data class ShowReverseMediaDialog(val mediaType: ReverseMediaType, val sourcePath: String) :
        EditorAction()

    data class EditTextInFocusMode(
        val text: String,
        val fontSize: Int,
        val previewScreenshotPath: String,
        val textPreferences: TextPreferences
    ) : EditorAction()

    data class CreateNewTextInFocusMode(
        val previewScreenshotPath: String,
        val textPreferences: TextPreferences
    ) : EditorAction()

    object OpenTextEditor : EditorAction()

    /**
     * The end point is in microseconds, the same unit the editor uses to clamp its playhead.
     */
    data class PlayInterval(val endPointMicros: Long) : EditorAction()

    data class ChangeSettings(val projectSettings: SelectedSettings) : EditorAction()


    data class GalnoLor(
        val reorderClipElementDescriptionList: List<GalnoLorElementDescription>,
        val selectedClipId: String,
        val projectId: String,
        val actionTrigger: ActionTrigger
    ) : EditorAction()


    object UndoEdit : EditorAction()

    object RedoEdit : EditorAction()

    object SplitClip : EditorAction()

    object CloseProject : EditorAction()

    /**
     * Carries a snapshot of the playhead, zoom level, playing flag and orientation taken when the
     * action is built. Later changes to the editor do not show up in it.
     */
    data class ShowFullScreenPreview(
        val projectId: String,
        val playhead: Long,
        val zoomLevel: Float,
        val isPlaying: Boolean,
        val isHorizontal: Boolean
    ) : EditorAction()

    data class ReplaceBlank(val clipId: String) : EditorAction()
    object ToggleSnapping : EditorAction()
    object ShowTimelineHelp : EditorAction()
}
