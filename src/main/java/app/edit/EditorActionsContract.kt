/*
 * Declares the editor screen's commands as a Middleware over EditorState and EditorAction: history
 * steps, project loading and retrying, settings and preferences, navigation, stopping playback,
 * and error and permission reporting. It holds only method signatures, so what each command does
 * is left to its implementation.
 */
package app.edit

import app.editor.action2.EditorAction
import app.editor.action2.EditorState
import app.editor.model.ProjectPreferences
import app.editor.telemetry.SpliceError
import com.dormevan.splice.project.settings.SelectedSettings
import mvi.Middleware
import mvi.Permission

interface EditorActionsContract : Middleware<EditorState, EditorAction> {
    fun undo()
    fun reloadProject()
    fun retryLoading()

    fun applySettings(settings: SelectedSettings)

    /**
     * permission and isPermanentlyDenied are passed together per call; no state is held here.
     */
    fun showPermissionDenied(permission: Permission, isPermanentlyDenied: Boolean)

    fun reloadPreferencesAndPause()
    fun goBack()
    fun cancelLoading()
    fun openSettings()
    fun navigateToExport()
    fun updateProjectPreferences(preferences: ProjectPreferences)
    fun openFullScreenPreview()
    fun showError(error: SpliceError)

    fun redo()
    fun stopPlayback()
}
