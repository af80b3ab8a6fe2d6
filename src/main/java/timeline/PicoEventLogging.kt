package timeline

import com.dormevan.pico.domain.entities.PicoEvent
import app.debug.event.severityOf
import pico.EventManager

/**
 * Tracks one Pico event whose type is the given name, carrying params as its data.
 */
fun EventManager.logPicoEvent(eventName: String, params: Map<String, Any?>) {
    trackEvent(PicoEvent.create(eventName, params))
}

/**
 * Tracks a "DebugEvent" Pico event; optional fields left null are still sent as keys with null values.
 */
fun EventManager.logDebugEvent(
    severity: Int,
    message: String,
    category: String,
    domain: String? = null,
    code: String? = null,
    description: String? = null,
    file: String = "",
    function: String = "",
    line: Int = 0,
    info: Map<String, Any?> = emptyMap()
) {
    trackEvent(
        PicoEvent.create(
            "DebugEvent",
            mapOf(
                "severity" to severityOf(severity).name,
                "message" to message,
                "category" to category,
                "domain" to domain,
                "code" to code,
                "description" to description,
                "file" to file,
                "function" to function,
                "line" to line,
                "info" to info,
            )
        )
    )
}

/**
 * Tracks a "UserAction" Pico event of the given kind with its info.
 */
fun EventManager.logUserAction(actionKind: String, info: Map<String, Any?>) {
    trackEvent(
        PicoEvent.create(
            "UserAction",
            mapOf(
                "action_kind" to actionKind,
                "action_info" to info,
            )
        )
    )
}
