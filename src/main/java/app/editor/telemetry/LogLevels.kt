package app.editor.telemetry

/**
 * Names of the error severities, as logged with an error.
 */
object LogLevels {
    /**
     * An unknown severity is named "unknown".
     */
    fun levelName(severity: ErrorSeverity): String = when (severity) {
        1 -> "warning"
        2 -> "error"
        3 -> "critical"
        else -> "unknown"
    }
}
