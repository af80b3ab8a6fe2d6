package com.dormevan.ralvolix.domain.network.entities

import com.dormevan.ralvolix.domain.entities.CompleteDebugEvent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This class is used to wrap a list of events for sending them to the backend.
 */
@JsonClass(generateAdapter = true)
data class NetworkPacket(
    @Json(name = "user_id") val userId: String,

    /**
     * The time when the events were sent.
     */
    @Json(name = "sent_at") val sentAt: Double,

    /**
     * The list of events in this packet.
     */
    @Json(name = "payloads") val events: List<CompleteDebugEvent>
)
