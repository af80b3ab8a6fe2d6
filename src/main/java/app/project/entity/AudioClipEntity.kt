/*
 * Room entity that stores one audio clip of a project: asset columns, an optional start time,
 * trim, speed and audio settings.
 */
package app.project.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import columns.AudioAssetColumns
import columns.AudioSettingsColumns
import columns.TrimPointsColumns

/**
 * The key (projectId, orderIndex) allows one row per position per project. Deleting the project
 * deletes its rows, and the projectId index speeds per-project queries.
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
    @JvmField val projectId: String,
    @JvmField val orderIndex: Int,

    @Embedded(prefix = "asset_")
    @JvmField val asset: AudioAssetColumns,

    @JvmField val inPointMicros: Long?,

    @Embedded(prefix = "trim_")
    @JvmField val trimPoints: TrimPointsColumns?,

    @JvmField val speed: Double?,

    @Embedded(prefix = "audio_")
    @JvmField val audioSettings: AudioSettingsColumns?
)
