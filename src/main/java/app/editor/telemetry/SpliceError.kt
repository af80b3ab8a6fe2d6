/*
 * Bundles one caught throwable with its severity, category, domain and optional message.
 */
package app.editor.telemetry

data class SpliceError(
    val severity: ErrorSeverity,
    val category: ErrorCategory,
    val domain: ErrorDomain,
    val message: String?,
    val throwable: Throwable,
)
