/*
 * Room entity that stores one text caption of a project: the text, timing in microseconds, font,
 * colors, placement, rotation, scale and an optional mask.
 */
package app.project.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import columns.MaskColumns

/**
 * The composite key (projectId, orderIndex) gives one caption per position per project. Rows are
 * removed when their project is deleted.
 */
@Entity(
    tableName = "overlay_captions",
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
data class OverlayCaptionEntity(
    @JvmField val projectId: String,
    @JvmField val orderIndex: Int,

    @JvmField val text: String,
    @JvmField val inPointMicros: Long,
    @JvmField val durationMicros: Long,
    @JvmField val fontPath: String,
    @JvmField val fontColor: Int?,
    @JvmField val fontSize: Int,
    @JvmField val positionX: Float?,
    @JvmField val positionY: Float?,
    @JvmField val rotation: Float,
    @JvmField val scaleFactor: Float,
    @JvmField val backgroundColor: Int?,

    @Embedded(prefix = "mask_")
    @JvmField val mask: MaskColumns?
)
