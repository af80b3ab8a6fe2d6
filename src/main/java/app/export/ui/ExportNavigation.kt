/*
 * Navigation actions of the export screen; NavigateToSuccess carries the result path and project
 * id.
 */
package app.export.ui

sealed class ExportNavigation {
    object NavigateBack: ExportNavigation()
    data class NavigateToSuccess(val path: String, val projectId: String): ExportNavigation()
    object NavigateToHome: ExportNavigation()
}
