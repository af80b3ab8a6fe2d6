/*
 * Top-level shape of the music catalog JSON, whose collections array maps to musicCollections.
 */
package com.dormevan.splice.data.music.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MusicCatalogJSONEntity(
    @SerialName("collections")
    val musicCollections: List<MusicCollectionJSONEntity>
)
