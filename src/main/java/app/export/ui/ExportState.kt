/*
 * Export screen state: Exporting holds the exporter's reported progress, and Idle is set after a
 * failed export.
 */
package app.export.ui

sealed class ExportState {
    data class Exporting(val progress: Int): ExportState()
    object Idle: ExportState()
}
