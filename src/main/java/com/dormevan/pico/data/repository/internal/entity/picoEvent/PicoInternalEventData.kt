package com.dormevan.pico.data.repository.internal.entity.picoEvent

import androidx.annotation.Keep
import com.dormevan.pico.domain.internal.PicoBaseInfo

/**
 * A tracked event as it is stored until upload: the event's id, kind, time (seconds) and data,
 * with the base info, additional info and custom info gathered when it was tracked. Stored as
 * JSON, so times are plain numbers.
 */
@Keep
data class PicoInternalEventData(
    val eventId: String,
    val eventType: String,
    val createdAt: Double,
    val data: Map<String, Any?>,
    val baseInfo: PicoBaseInfo,
    val additionalInfo: PicoAdditionalInfoData,
    val customInfo: Map<String, Any>,
)
