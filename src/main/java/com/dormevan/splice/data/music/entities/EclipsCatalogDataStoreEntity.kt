/*
 * Stores the catalog in protobuf form as a map from string keys to collection entries, written
 * under field number 1.
 */
package com.dormevan.splice.data.music.entities

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@Serializable
data class EclipsCatalogDataStoreEntity(
    @ProtoNumber(1) val collections: Map<String, EclipsCollectionDataStoreEntity>
)
