package com.dormevan.splice.data.music.entities

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Each constant's value matches its Json name; keep both in step when adding formats.
 */
@Keep
enum class EclipsTrackFormatApiEntity(val value: String) {
    @Json(name = "aac")
    AAC("aac") ,

    @Json(name = "wav")
    WAV("wav"),
}
