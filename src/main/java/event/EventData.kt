package event

import com.dormevan.pico.data.repository.internal.entity.picoEvent.PicoInternalEventData

/**
 * The stored content of a Pico event row.
 */
typealias EventData = PicoInternalEventData
