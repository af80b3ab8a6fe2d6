package app.project.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import columns.MaskColumns

/**
 * orderIndex must be unique within a project. Rows are deleted along with their project.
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
    val projectId: String,
    val orderIndex: Int,

    val text: String,
    val inPointMicros: Long,
    val durationMicros: Long,
    val fontPath: String,
    val fontColor: Int?,
    val fontSize: Int,
    val positionX: Float?,
    val positionY: Float?,
    val rotation: Float,
    val scaleFactor: Float,
    val backgroundColor: Int?,

    @Embedded(prefix = "mask_")
    val mask: MaskColumns?
)
