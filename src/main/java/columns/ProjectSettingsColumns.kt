package columns

import app.editor.model.ProjectSettings
import app.editor.model.Resolution

/**
 * All four project settings columns are required; none is nullable.
 */
data class ProjectSettingsColumns(
    val resolution: Resolution,
    val aspectRatio: ProjectSettings.AspectRatio,
    val fps: ProjectSettings.FrameRate,
    val isTextAnimationEnabled: Boolean
)
