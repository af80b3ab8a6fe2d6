/*
 * Holds the menu's project identity and turns each menu click into an action dispatched to the
 * view.
 */
package app.project.menu

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import mvi.IdentityViewModel

class ProjectMenuViewModel(val projectId: String, val projectName: String): IdentityViewModel<Void, ProjectMenuAction>()
{
    override fun initialize() {
    }

    /**
     * Rename runs renameClicked in viewModelScope, so it is cancelled with the view model. The
     * other two clicks dispatch directly.
     */
    fun onRenameClicked() {
        viewModelScope.launch { renameClicked() }
    }

    fun onDuplicateClicked() =
        dispatch(ProjectMenuAction.NavigateBackWithResult(ProjectMenuCommand.Duplicate(projectId, projectName)))

    fun onDeleteClicked() =
        dispatch(ProjectMenuAction.NavigateBackWithResult(ProjectMenuCommand.Delete(projectId)))
}
