package timeline

import com.dormevan.pico.domain.entities.PicoEvent
import pico.EventManager

/**
 * Tracks one Pico event whose type is the given name, carrying params as its data.
 */
fun EventManager.logPicoEvent(eventName: String, params: Map<String, Any?>) {
    trackEvent(PicoEvent.create(eventName, params))
}
