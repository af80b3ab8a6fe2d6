/*
 * Room entity that stores a project's row: its id, its name, creation and update times in
 * milliseconds, and settings columns prefixed with setting_.
 */
package app.project.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import columns.ProjectSettingsColumns

@Entity(tableName = "projects")
data class ProjectEntity(
    @PrimaryKey @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val createdAtMillis: Long,
    @JvmField val updatedAtMillis: Long,
    @Embedded(prefix = "setting_")
    @JvmField val projectSettings: ProjectSettingsColumns
)
