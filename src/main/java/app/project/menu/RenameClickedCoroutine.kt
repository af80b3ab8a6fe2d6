/*
 * Dispatches an action that opens editing with the current project name.
 */
package app.project.menu

suspend fun ProjectMenuViewModel.renameClicked()
{
    dispatch(ProjectMenuAction.OpenEditPage(projectName))
}
