package app.domain.repository

import app.editor.model.ExportEstimations
import app.editor.model.ProjectSettings

interface TimelineRenderer {
    /**
     * timeUs is in microseconds; non-suspending, and it returns ExportEstimations.
     */
    fun renderFrame(timeUs: Long, frameRate: ProjectSettings.FrameRate, aspectRatio: ProjectSettings.AspectRatio): ExportEstimations
}
