/*
 * Moshi JSON body that carries track IDs under the track_ids key.
 */
package com.dormevan.splice.data.music.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class EclipsRefreshTracksMetadataBody(
    @Json(name = "track_ids")
    val tracksIds: List<String>,
)
