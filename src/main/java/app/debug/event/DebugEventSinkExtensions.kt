package app.debug.event

import debug.event.DebugEvent
import debug.event.DebugEventSink
import debug.event.Severity

/**
 * A sink whose events all start with the category [label].
 */
fun DebugEventSink.withLabel(label: String): DebugEventSink = withCategories(listOf(label))

/**
 * The severity of a numeric level: 1 critical, 2 error, 3 warning, anything else info.
 */
fun severityOf(level: Int): Severity = when (level) {
    1 -> Severity.CRITICAL
    2 -> Severity.ERROR
    3 -> Severity.WARNING
    else -> Severity.INFO
}

/**
 * Logs one debug event under [categories] at the numeric [level] (see [severityOf]).
 */
fun DebugEventSink.report(
    categories: List<String>,
    level: Int = 4,
    message: String? = null,
    errorCode: String? = null,
    info: Map<String, Any?> = emptyMap(),
) {
    log(
        DebugEvent(
            category = categories,
            severity = severityOf(level),
            description = message,
            errorCode = errorCode,
            info = info,
        )
    )
}

/**
 * Logs an analytics event named by [eventName] (area then action) at the numeric [status], with
 * its [properties] as the info.
 */
fun DebugEventSink.logEvent(
    eventName: List<String>,
    status: Int,
    message: String? = null,
    properties: Map<String, Any> = emptyMap(),
) {
    report(eventName, status, message, info = properties)
}
