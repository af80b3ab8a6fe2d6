/*
 * Single-value state type, set to ExportDone by ProjectExportSuccessViewModel on setup.
 */
package app.export.ui

sealed class ExportEffect {
    object ExportDone: ExportEffect()
}
