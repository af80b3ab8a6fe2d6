/*
 * Moshi mapping of one track returned by the API, with each property bound to the JSON key named
 * in its annotation.
 */
package com.dormevan.splice.data.music.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class EclipsTrackApiEntity(
    @Json(name = "identifier")
    val identifier: String,

    @Json(name = "title")
    val title: String,

    @Json(name = "artists")
    val artists: List<String>,

    @Json(name = "duration")
    val duration: Int,

    @Json(name = "bpm")
    val bpm: Int,

    @Json(name = "vocals")
    val vocals: Boolean,

    @Json(name = "preview_url")
    val previewUrl: String,

    @Json(name = "soundwave_url")
    val soundwaveUrl: String,

    @Json(name = "signature")
    val signature: String,
)
