package com.dormevan.splice.data.timeline.entities

import app.editor.model.ProjectSettings
import app.editor.model.Resolution
import kotlinx.serialization.Serializable

/**
 * Data class representing the project settings
 */
@Serializable
internal data class ProjectSettingsEntity(
    val resolution: Resolution,
    val ratio: AspectRatioEntity,
    val fps: ProjectSettings.FrameRate,
    val textAnimationEnabled: Boolean
)
