/*
 * Room entity that stores one transition of a project. It holds the duration in microseconds, the
 * type, and optional parameters: fade color channels and the push, rotation, warp and wipe
 * directions.
 */
package app.project.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import effect.Direction
import effect.Rotation

/**
 * Uses the same composite key and cascade rule as the clip tables, so there is one transition per
 * orderIndex per project.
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
    @JvmField val projectId: String,
    @JvmField val orderIndex: Int,

    @JvmField val durationMicros: Long,
    @JvmField val type: TransitionType,
    @JvmField val colorFadeRed: Float?,
    @JvmField val colorFadeGreen: Float?,
    @JvmField val colorFadeBlue: Float?,
    @JvmField val pushDirection: Direction?,
    @JvmField val scaleFadeRotationDirection: Rotation?,
    @JvmField val warpDirection: Direction?,
    @JvmField val wipeDirection: Direction?
)
