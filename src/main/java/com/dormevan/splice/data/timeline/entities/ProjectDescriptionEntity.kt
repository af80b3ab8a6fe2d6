/*
 * Serializable record that holds one project's id, name, creation time, settings and timeline
 * description together.
 */
package com.dormevan.splice.data.timeline.entities

import kotlinx.serialization.Serializable

@Serializable
internal data class ProjectDescriptionEntity(
    val projectId: String,
    val projectName: String,
    val createdAt: Long,
    val settings: ProjectSettingsEntity,
    val timeline: TimelineDescriptionEntity,
)
