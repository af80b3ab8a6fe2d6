/*
 * Carries one page of search results from the API: matching collections and tracks, their total
 * counts, and the page number and page size.
 */
package com.dormevan.splice.data.music.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class EclipsApiSearchResults(
    @Json(name = "collections") val collections: List<EclipsCollectionApiEntity>,
    @Json(name = "collections_count") val collectionsCount: Int,
    @Json(name = "page") val page: Int,
    @Json(name = "page_size") val pageSize: Int,
    @Json(name = "tracks") val tracks: List<EclipsTrackApiEntity>,
    @Json(name = "tracks_count") val tracksCount: Int
)
