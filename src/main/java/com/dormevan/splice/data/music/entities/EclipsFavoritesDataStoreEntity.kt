/*
 * Favorite tracks, serialized with kotlinx protobuf as a string-keyed map under field number 1.
 */
package com.dormevan.splice.data.music.entities

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@Serializable
data class EclipsFavoritesDataStoreEntity(
    @ProtoNumber(1)
    val favorites: LinkedHashMap<String, EclipsTrackDataStoreEntity>,
)
