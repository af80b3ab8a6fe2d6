/*
 * Lists the one-off events that the project settings view model posts for its screen to act on;
 * the class is sealed, so a when over these events can be exhaustive.
 */
package app.projectsettings

import com.dormevan.splice.project.settings.SelectedSettings

sealed class ProjectSettingsEvent {
    data class NavigateToEditText(val requestKey: String, val text: String) : ProjectSettingsEvent()
    data class NavigateToEditor(val projectId: String) : ProjectSettingsEvent()
    data class SetFragmentResult(val requestKey: String, val projectSettings: SelectedSettings) :
        ProjectSettingsEvent()

    object NavigateBack : ProjectSettingsEvent()
    object AspectRatioChanged : ProjectSettingsEvent()
    object Dismiss : ProjectSettingsEvent()
}
