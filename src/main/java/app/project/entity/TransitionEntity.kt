package app.project.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import effect.Direction
import effect.Rotation
import effect.TransitionType

/**
 * Keyed by project and position, so orderIndex must be unique within a project. Deleting the
 * project removes its transitions.
 */
@Entity(
    tableName = "transitions",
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
data class TransitionEntity(
    val projectId: String,
    val orderIndex: Int,

    val durationMicros: Long,
    val type: TransitionType,
    val colorFadeRed: Float?,
    val colorFadeGreen: Float?,
    val colorFadeBlue: Float?,
    val pushDirection: Direction?,
    val scaleFadeRotationDirection: Rotation?,
    val warpDirection: Direction?,
    val wipeDirection: Direction?
)
