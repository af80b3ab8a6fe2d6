/*
 * Persists a collection with kotlinx.serialization, keeping the API entity's fields, with a
 * DataStore placeholder type, plus a map from Int keys to stored detail entries.
 */
package com.dormevan.splice.data.music.entities

import kotlinx.serialization.Serializable

@Serializable
data class EclipsCollectionDataStoreEntity(
    val identifier: String,
    val collectionHash: String,
    val name: String,
    val coverUrl: String,
    val hidden: Boolean,
    val tracksCount: Int,
    val coverPlaceholder: CoverPlaceholderDataStoreEntity,
    val collectionDetails: Map<Int, EclipsCollectionDetailsDataStoreEntity>,
)
