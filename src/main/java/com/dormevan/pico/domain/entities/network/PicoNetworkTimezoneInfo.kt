package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The device's time zone as uploaded: offset from UTC in seconds, its id, and whether daylight
 * saving time is in effect.
 */
@JsonClass(generateAdapter = true)
data class PicoNetworkTimezoneInfo(
    @Json(name = "seconds") val seconds: Int,
    @Json(name = "name") val name: String,
    @Json(name = "daylight_saving") val daylightSaving: Boolean
)
