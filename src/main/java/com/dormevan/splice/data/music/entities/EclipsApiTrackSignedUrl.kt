/*
 * Wraps the single URL string the API returns for a track.
 */
package com.dormevan.splice.data.music.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class EclipsApiTrackSignedUrl(
    @Json(name = "url") val url: String
)
