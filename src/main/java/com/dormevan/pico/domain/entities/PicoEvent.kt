package com.dormevan.pico.domain.entities

import pico.session.PicoSessionData
import java.util.Date
import java.util.UUID

/**
 * One event handed to Pico: its kind (such as "Session", "UserAction" or "DebugEvent"), the data
 * it carries, a fresh unique id and the time it was made.
 */
data class PicoEvent(
    val id: String,
    val type: String,
    val data: Map<String, Any?>,
    val createdAt: Date,
) {
    companion object {
        /**
         * Each call makes a new random id, so two events with equal data still differ.
         */
        fun create(type: String, data: Map<String, Any?>): PicoEvent =
            PicoEvent(
                id = UUID.randomUUID().toString(),
                type = type,
                data = data,
                createdAt = Date(),
            )

        /**
         * Same as [create].
         */
        fun a(type: String, data: Map<String, Any?>): PicoEvent = create(type, data)

        /**
         * A "Session" event with the keys the session manager writes; null fields are sent as
         * null values.
         */
        fun fromSessionData(sessionData: PicoSessionData): PicoEvent =
            create(
                "Session",
                mapOf(
                    "subtype" to sessionData.sessionSubtype,
                    "session_start_id" to sessionData.sessionStartEventId,
                    "crashed" to sessionData.crashed,
                    "duration" to sessionData.durationInSeconds,
                )
            )
    }
}
