/*
 * Mutable record that pairs an event's data with an id and a committed flag, with every property
 * reassignable.
 */
package com.dormevan.pico.data.repository.internal.entity.picoEvent

import androidx.annotation.Keep
import event.EventData

@Keep
class PicoEventEntity(
    var id: String,
    var eventData: EventData,
    var committed: Boolean
)
