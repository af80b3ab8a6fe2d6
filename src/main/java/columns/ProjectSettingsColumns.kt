/*
 * Project settings fields: output resolution, aspect ratio, frame rate, and whether text animation
 * is enabled.
 */
package columns

import app.editor.model.ProjectSettings
import app.editor.model.Resolution

data class ProjectSettingsColumns(
    @JvmField val resolution: Resolution,
    @JvmField val aspectRatio: ProjectSettings.AspectRatio,
    @JvmField val fps: ProjectSettings.FrameRate,
    @JvmField val isTextAnimationEnabled: Boolean
)
