package app.project.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import columns.ProjectSettingsColumns

@Entity(tableName = "projects")
data class ProjectEntity(
    @PrimaryKey val id: String,
    val name: String,
    val createdAtMillis: Long,
    val updatedAtMillis: Long,
    @Embedded(prefix = "setting_")
    val projectSettings: ProjectSettingsColumns
)
