/*
 * Stored form of a details page, which keeps only the page size and tracks.
 */
package com.dormevan.splice.data.music.entities

import kotlinx.serialization.Serializable

@Serializable
data class EclipsCollectionDetailsDataStoreEntity(
    val pageSize: Int,
    val tracks: List<EclipsTrackDataStoreEntity>,
)
