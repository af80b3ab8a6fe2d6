/*
 * Screen state for export settings: the chosen settings, estimations that are null when estimating
 * failed, and 4K support per frame rate.
 */
package exportsettings

import com.dormevan.splice.domain.timeline.entities.ExportSettings
import app.editor.model.ExportEstimations
import app.editor.model.ProjectSettings.FrameRate

sealed class ProjectExportSettingsState(
) {

    data class ConfigureSettings(
        val exportSettings: ExportSettings,
        val exportEstimations: ExportEstimations?,
        val supports4k: Map<FrameRate, Boolean>,
        ) : ProjectExportSettingsState()
}
