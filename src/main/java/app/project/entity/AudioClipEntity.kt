package app.project.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import columns.AudioAssetColumns
import columns.AudioSettingsColumns
import columns.TrimPointsColumns

/**
 * Keyed by project and position, so orderIndex must be unique within a project. Deleting the
 * project deletes its clips.
 */
@Entity(
    tableName = "audio_clips",
    primaryKeys = ["projectId", "orderIndex"],
    foreignKeys = [
        ForeignKey(
            entity = ProjectEntity::class,
            parentColumns = ["id"],
            childColumns = ["projectId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["projectId"])]
)
data class AudioClipEntity(
    val projectId: String,
    val orderIndex: Int,

    @Embedded(prefix = "asset_")
    val asset: AudioAssetColumns,

    val inPointMicros: Long?,

    @Embedded(prefix = "trim_")
    val trimPoints: TrimPointsColumns?,

    val speed: Double?,

    @Embedded(prefix = "audio_")
    val audioSettings: AudioSettingsColumns?
)
