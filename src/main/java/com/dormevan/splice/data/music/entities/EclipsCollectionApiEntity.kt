/*
 * Describes one collection as Moshi decodes it from JSON, each property read from the snake_case
 * key named in its @Json annotation.
 */
package com.dormevan.splice.data.music.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class EclipsCollectionApiEntity(
    @Json(name = "identifier") val identifier: String,
    @Json(name = "collection_hash") val collectionHash: String,
    @Json(name = "name") val name: String,
    @Json(name = "cover_url") val coverUrl: String,
    @Json(name = "hidden") val hidden: Boolean,
    @Json(name = "tracks_count") val tracksCount: Int,
    @Json(name = "cover_placeholder") val coverPlaceholder: CoverPlaceholderApiEntity,
)
