package com.dormevan.splice.data.music.entities

import androidx.annotation.Keep
import un.p_2

/**
 * Each constant's value matches its p_2 name; keep both in step when adding formats.
 */
@Keep
enum class EclipsTrackFormatApiEntity(val value: String) {
    @p_2(name = "aac")
    AAC("aac") ,

    @p_2(name = "wav")
    WAV("wav"),
}
