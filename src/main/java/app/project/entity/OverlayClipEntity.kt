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
 * Keyed by project and position, so orderIndex must be unique within a project. Deleting the
 * project cascades to these rows.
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
    val projectId: String,
    val orderIndex: Int,

    @Embedded(prefix = "asset_")
    val asset: MediaAssetColumns,

    val inPointMicros: Long?,

    @Embedded(prefix = "trim_")
    val trimPoints: TrimPointsColumns?,

    val speed: Double?,

    @Embedded(prefix = "audio_")
    val audioSettings: AudioSettingsColumns?,

    val positionX: Float?,
    val positionY: Float?,
    val scaleFactor: Float?,
    val rotation: Float?,
    val isHorizontallyFlipped: Boolean?,
    val isVerticallyFlipped: Boolean?,

    @Embedded(prefix = "filter_")
    val filter: FilterColumns?,

    @Embedded(prefix = "adj_")
    val adjustments: AdjustmentColumns?,

    @Embedded(prefix = "mask_")
    val mask: MaskColumns?
)
