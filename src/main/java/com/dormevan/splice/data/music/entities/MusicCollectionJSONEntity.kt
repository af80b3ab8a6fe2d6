/*
 * One catalog collection decoded from JSON; cover_url and tracks are renamed, while identifier and
 * name keep their keys.
 */
package com.dormevan.splice.data.music.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MusicCollectionJSONEntity(
    @SerialName("cover_url")
    val coverUrl: String,

    val identifier: String,

    val name: String,

    @SerialName("tracks")
    val songs: List<SongJSONEntity>
)
