/*
 * Holds track metadata from the API, along with a list of error strings.
 */
package com.dormevan.splice.data.music.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class EclipsApiTracksMetadata(
    @Json(name = "tracks") val tracks: List<EclipsTrackApiEntity>,
    @Json(name = "errors") val errors: List<String>
)
