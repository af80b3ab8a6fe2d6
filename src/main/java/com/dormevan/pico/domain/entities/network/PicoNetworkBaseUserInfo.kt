package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.Json

/**
 * The user's app and device as uploaded with each event.
 */
internal data class PicoNetworkBaseUserInfo(
    @Json(name = "app_version") val appVersion: String,
    @Json(name = "app_build") val appBuild: String,
    @Json(name = "os_version") val osVersion: String,
    @Json(name = "device_model") val deviceModel: String,
    @Json(name = "country") val country: String,
    @Json(name = "language") val language: String,
    @Json(name = "timezone") val timezone: PicoNetworkTimezoneInfo
)
