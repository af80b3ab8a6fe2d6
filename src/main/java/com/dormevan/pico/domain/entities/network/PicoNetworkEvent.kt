package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.Json

/**
 * One stored event as it is uploaded in a packet: the event's id, kind, time and data, with the
 * session, user and additional info it was stored with, and the sampling rate of its batch.
 * JSON keys are snake_case.
 */
data class PicoNetworkEvent(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String,
    @Json(name = "timestamp") val timestamp: Double,
    @Json(name = "sampling_rate") val samplingRate: Double,
    @Json(name = "session") val session: Map<String, Any?>,
    @Json(name = "user") val user: Map<String, Any?>,
    @Json(name = "data") val data: Map<String, Any?>,
)
