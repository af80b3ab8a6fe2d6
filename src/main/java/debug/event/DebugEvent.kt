/*
 * A debug record with categories, severity, optional texts and an info map.
 */
package debug.event

public data class DebugEvent(
    val category: List<String>,
    val severity: Severity,
    val description: String?,
    val errorCode: String?,
    val info: Map<String, Any?>
)
