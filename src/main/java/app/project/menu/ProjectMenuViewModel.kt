package app.project.menu

import mvi.IdentityViewModel

/**
 * Holds only the id and name passed in, so initialize has no work to do.
 */
class ProjectMenuViewModel(val projectId: String, val projectName: String): IdentityViewModel()
{
    override fun initialize() {
    }
}
