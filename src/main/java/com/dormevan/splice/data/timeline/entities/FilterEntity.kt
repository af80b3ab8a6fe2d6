/*
 * Describes a timeline filter as a serializable sealed choice: either no filter, or a LUT filter
 * with an id and an intensity.
 */
package com.dormevan.splice.data.timeline.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class FilterEntity {
    @Serializable
    object None: FilterEntity()

    @Serializable
    data class LUTFilter(
        @SerialName("id") val id: FilterIDEntity,

        val intensity: Float
    ): FilterEntity()
}
