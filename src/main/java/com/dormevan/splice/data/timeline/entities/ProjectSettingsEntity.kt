package com.dormevan.splice.data.timeline.entities

import domain.ProjectSettings
import app.editor.model.Resolution
import kotlinx.serialization.Serializable

/**
 * Data class representing the project settings
 */
@Serializable
internal data class ProjectSettingsEntity(
    val resolution: Resolution,
    val ratio: AspectRatioEntity,
    val fps: ProjectSettings.Fps,
    val textAnimationEnabled: Boolean
)
