/*
 * Turns a debug event and its metadata into one complete record. The id and creation time come
 * from the metadata, and severity becomes a lowercase string. The info map merges three sources:
 * the event's own info, the metadata extras and the rendered environment fields.
 */
package debugevents

import app.logging.DebugEventMetadata
import com.dormevan.ralvolix.domain.entities.CompleteDebugEvent
import debug.event.DebugEvent
import debug.event.Severity

class DebugEventConverter(
    private val companion: CompleteDebugEvent.Companion
) : (DebugEvent, DebugEventMetadata) -> CompleteDebugEvent {

    override fun invoke(debugEvent: DebugEvent, metadata: DebugEventMetadata): CompleteDebugEvent {
        return CompleteDebugEvent(
            id = metadata.id,
            severity = debugEvent.severity.mapToString(),
            categories = debugEvent.category,
            description = debugEvent.description,
            errorCode = debugEvent.errorCode,
            // On duplicate keys the environment wins over the extras, which win over the event's own info.
            info = debugEvent.info + (metadata.extras + metadata.environment.render()),
            createdAt = metadata.createdAt
        )
    }

    /**
     * The when is exhaustive over Severity, so adding a constant to that enum stops compilation
     * here until it gets a string.
     */
    private fun Severity.mapToString(): String = when (this) {
        Severity.CRITICAL -> "critical"
        Severity.ERROR -> "error"
        Severity.WARNING -> "warning"
        Severity.INFO -> "info"
    }

    /**
     * Renders the environment as six fixed snake_case keys, such as app_version and os_version;
     * these key names are what appear in the merged info map.
     */
    private fun DebugEventMetadata.Environment.render(): Map<String, Any> {
        return mapOf(
            "app_version" to appVersion,
            "app_build_number" to buildNumber,
            "device" to device,
            "os_version" to osVersion,
            "locale" to locale,
            "region" to region
        )
    }
}
