package com.dormevan.splice.domain.timeline.entities

import app.editor.model.ProjectSettings
import app.editor.model.Resolution
import java.io.Serializable

/**
 * What an export is made with: the output resolution, the frame rate and the bit rate. Passed as
 * a navigation argument, so it is Serializable.
 */
data class ExportSettings(
    val resolution: Resolution,
    val fps: ProjectSettings.FrameRate,
    val bitRate: BitRate,
) : Serializable {
    enum class BitRate { LOW, MEDIUM, HIGH }
}
