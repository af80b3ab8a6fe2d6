/*
 * Room entity that stores one main-track clip of a project: its media asset plus optional trim,
 * speed, audio, crop, flip, background, filter, adjustment and mask settings. Each embedded group
 * is stored under its own column prefix.
 */
package app.project.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import columns.AdjustmentColumns
import columns.AudioSettingsColumns
import columns.BackgroundColumns
import columns.CropModeColumns
import columns.FilterColumns
import columns.MaskColumns
import columns.MediaAssetColumns
import columns.TrimPointsColumns

/**
 * Rows are keyed by project and orderIndex, so each position appears once per project. CASCADE
 * removes the rows when their ProjectEntity row is deleted.
 */
@Entity(
    tableName = "main_clips",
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
data class MainClipEntity(
    @JvmField val projectId: String,
    @JvmField val orderIndex: Int,

    @Embedded(prefix = "asset_")
    @JvmField val asset: MediaAssetColumns,

    @Embedded(prefix = "trim_")
    @JvmField val trimPoints: TrimPointsColumns?,

    @JvmField val speed: Double?,

    @Embedded(prefix = "audio_")
    @JvmField val audioSettings: AudioSettingsColumns?,

    @Embedded(prefix = "crop_")
    @JvmField val cropMode: CropModeColumns?,

    @JvmField val isHorizontallyFlipped: Boolean?,
    @JvmField val isVerticallyFlipped: Boolean?,

    @Embedded(prefix = "bg_")
    @JvmField val background: BackgroundColumns?,

    @Embedded(prefix = "filter_")
    @JvmField val filter: FilterColumns?,

    @Embedded(prefix = "adj_")
    @JvmField val adjustments: AdjustmentColumns?,

    @Embedded(prefix = "mask_")
    @JvmField val mask: MaskColumns?
)
