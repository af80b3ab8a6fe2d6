/*
 * One-off events the export settings view model posts: open export with the chosen settings, or
 * dismiss.
 */
package exportsettings

import com.dormevan.splice.domain.timeline.entities.ExportSettings

sealed class ExportSettingsEvent() {

    data class NavigateToExport(val projectId: String, val exportSettings: ExportSettings) :
        ExportSettingsEvent()

    object Dismiss : ExportSettingsEvent()
}
