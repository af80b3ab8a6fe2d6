/*
 * Two actions the project menu emits: return a command, or open editing.
 */
package app.project.menu

sealed class ProjectMenuAction {
    data class NavigateBackWithResult(val selectedOption: ProjectMenuCommand): ProjectMenuAction()
    data class OpenEditPage(val projectName: String) : ProjectMenuAction()
}
