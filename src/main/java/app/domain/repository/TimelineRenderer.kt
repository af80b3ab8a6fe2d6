package app.domain.repository

import app.editor.model.ExportEstimations
import app.editor.model.ProjectSettings

interface TimelineRenderer {
    /**
     * duration is in whole seconds; non-suspending, and it returns ExportEstimations.
     */
    fun renderFrame(duration: Long, fps: ProjectSettings.FrameRate, aspectRatio: ProjectSettings.AspectRatio): ExportEstimations
}
