/*
 * Recently used tracks, serialized with kotlinx protobuf as a list under field number 1.
 */
package com.dormevan.splice.data.music.entities

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@Serializable
data class EclipsRecentlyUsedDataStoreEntity(
    @ProtoNumber(1)
    val recentlyUsed: List<EclipsTrackDataStoreEntity>,
)
