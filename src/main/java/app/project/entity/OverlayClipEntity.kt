/*
 * Room entity that stores one overlay clip of a project. It holds the media asset, an optional
 * start time, trim, speed, audio, placement (position, scale, rotation, flips), filter,
 * adjustments and mask.
 */
package app.project.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import columns.AdjustmentColumns
import columns.AudioSettingsColumns
import columns.FilterColumns
import columns.MaskColumns
import columns.MediaAssetColumns
import columns.TrimPointsColumns

/**
 * Keyed by project and orderIndex, with one row per position per project. The CASCADE foreign key
 * deletes these rows along with their parent project.
 */
@Entity(
    tableName = "overlay_clips",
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
data class OverlayClipEntity(
    @JvmField val projectId: String,
    @JvmField val orderIndex: Int,

    @Embedded(prefix = "asset_")
    @JvmField val asset: MediaAssetColumns,

    @JvmField val inPointMicros: Long?,

    @Embedded(prefix = "trim_")
    @JvmField val trimPoints: TrimPointsColumns?,

    @JvmField val speed: Double?,

    @Embedded(prefix = "audio_")
    @JvmField val audioSettings: AudioSettingsColumns?,

    @JvmField val positionX: Float?,
    @JvmField val positionY: Float?,
    @JvmField val scaleFactor: Float?,
    @JvmField val rotation: Float?,
    @JvmField val isHorizontallyFlipped: Boolean?,
    @JvmField val isVerticallyFlipped: Boolean?,

    @Embedded(prefix = "filter_")
    @JvmField val filter: FilterColumns?,

    @Embedded(prefix = "adj_")
    @JvmField val adjustments: AdjustmentColumns?,

    @Embedded(prefix = "mask_")
    @JvmField val mask: MaskColumns?
)
