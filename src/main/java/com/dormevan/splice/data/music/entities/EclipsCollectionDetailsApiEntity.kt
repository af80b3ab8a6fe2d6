/*
 * Describes one page of a collection's tracks as Moshi decodes it: page number, page size, the
 * track list and a tracks_count value.
 */
package com.dormevan.splice.data.music.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class EclipsCollectionDetailsApiEntity(
    @Json(name = "page") val page: Int,
    @Json(name = "page_size") val pageSize: Int,
    @Json(name = "tracks") val tracks: List<EclipsTrackApiEntity>,
    @Json(name = "tracks_count") val tracksCount: Int,
)
