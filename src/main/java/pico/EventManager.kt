package pico

import com.dormevan.pico.domain.entities.PicoEvent

/**
 * Whether a tracked event is sent depends on the current mode.
 */
interface EventManager {

    /**
     * Modes in which incoming events are handled.
     */
    enum class OverflowMode { UPLOAD, DROP, STASH }

    /**
     * Tracks the given Pico event.
     */
    fun trackEvent(event: PicoEvent)
}
