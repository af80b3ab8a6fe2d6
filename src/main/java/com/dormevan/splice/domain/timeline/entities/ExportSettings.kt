package com.dormevan.splice.domain.timeline.entities

import app.editor.model.ProjectSettings
import app.editor.model.Resolution
import java.io.Serializable

/** Settings for one export: resolution, frame rate and bit rate. */
data class ExportSettings(
    val resolution: Resolution,
    val fps: ProjectSettings.FrameRate,
    val bitRate: BitRate
) : Serializable {

    enum class BitRate {
        LOW,
        MEDIUM,
        HIGH
    }
}
