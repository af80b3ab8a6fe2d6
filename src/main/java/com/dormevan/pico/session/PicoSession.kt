package com.dormevan.pico.session

import com.squareup.moshi.JsonClass
import java.util.Date
import java.util.UUID

/**
 * Represents a Pico session.
 * @property id The identifier of this session.
 * @property startDate The [Date] when this session started.
 * @property sessionData A map of data associated with this session.
 * @property lastDate The [Date] when the last event associated with the session was sent.
 * @property durationMillis The duration of this session, in milliseconds.
 * @property isCrashed True if the session was interrupted by a crash, false otherwise.
 */
@JsonClass(generateAdapter = true)
internal data class PicoSession(
    val id: String = UUID.randomUUID().toString(),
    val startDate: Date = Date(),
    val sessionData: Map<String, Any> = mapOf(),
    val lastDate: Date? = null,
    val durationMillis: Long = 0L,
    val isCrashed: Boolean = false
)
