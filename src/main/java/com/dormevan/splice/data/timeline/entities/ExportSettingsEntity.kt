package com.dormevan.splice.data.timeline.entities

import com.dormevan.splice.domain.timeline.entities.ExportSettings
import app.editor.model.ProjectSettings
import app.editor.model.Resolution
import kotlinx.serialization.Serializable

/** Serializable export settings: resolution, frame rate and bit rate. */
@Serializable
data class ExportSettingsEntity(
    val resolution: Resolution,
    val fps: ProjectSettings.FrameRate,
    val bitRate: ExportSettings.BitRate
)
